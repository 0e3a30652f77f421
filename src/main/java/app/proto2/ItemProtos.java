/*
 * Inherits the nested message types of ProtoMessages2 under this interface's name.
 */
package app.proto2;


public interface ItemProtos extends ProtoMessages2 {
}
