/*
 * Declares an interface with no members of its own, which inherits those of ProtoMessages5.
 */
package app.proto2;


public interface CmdMessages extends ProtoMessages5 {
}
