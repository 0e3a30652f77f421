/*
 * Declares no members, so its nested types come through ProtoMessages3.
 */
package app.proto2;


public interface MvpGmodel extends ProtoMessages3 {
}
