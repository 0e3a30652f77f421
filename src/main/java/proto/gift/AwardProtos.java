/*
 * Declares no members, so everything it offers is inherited from app.proto2.ActivityProtos2.
 */
package proto.gift;


public interface AwardProtos extends app.proto2.ActivityProtos2 {
}
