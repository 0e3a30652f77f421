/*
 * Adds nothing to app.proto2.ProtoMessages5; all its members are inherited.
 */
package proto.msg;


public interface UserProtos extends app.proto2.ProtoMessages5 {
}
