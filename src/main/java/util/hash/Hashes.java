/*
 * Reduces long, int and object values to int hash codes, with null hashing to 0.
 */
package util.hash;

public final class Hashes {

  public static int hash(long v) {
    // XORs the high 32 bits into the low ones before truncating.
    return (int) ((v >> 32) ^ v);
  }
  
  public static int hash(int v) {
    return v;
  }
  
  public static int hash(Object o) {
    return o == null? 0 : o.hashCode();
  }

}
