/*
 * Adds nothing of its own and exposes ProtoMessages' nested types under this name.
 */
package app.proto2;


public interface KeywordProtos extends ProtoMessages {
}
