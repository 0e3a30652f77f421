package app.proto2;


public interface CurrencyProto extends GameMessages {
}
