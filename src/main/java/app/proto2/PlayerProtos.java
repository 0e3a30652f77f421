/*
 * An empty interface that exposes the nested types of ProtoMessages5 under this name.
 */
package app.proto2;


public interface PlayerProtos extends ProtoMessages5 {
}
