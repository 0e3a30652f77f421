package app.proto2;


public interface PushProtos extends ProtoMessages4 {
}
