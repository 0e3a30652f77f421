/*
 * Adapts several element-visiting callback interfaces to an ObjectOutputStream and writes each
 * value or key/value pair it is handed. Every execute returns true after a successful write. On
 * IOException it stores the exception in failure and returns false instead of throwing.
 */
package util.hash;

import java.io.IOException;
import java.io.ObjectOutputStream;

class ObjectStreamWriter implements
     LongProcedure,
     ObjectProcedure,
     ObjectPairProcedure,
     IntObjectProcedure,
     LongObjectProcedure
{

  private final ObjectOutputStream out;  
  /**
   * Holds the last IOException caught, and stays null while every write succeeds.
   */
  IOException failure;
  
  ObjectStreamWriter(ObjectOutputStream out) {
    this.out = out;
  }
  
  @Override
  public boolean execute(long value) {
    
    try {      
      out.writeLong(value);
      return true;
    }
    catch (IOException e) {
      failure = e;
    }
    
    return false;
  }

  @Override
  public boolean execute(Object value) {

    try {      
      out.writeObject(value);
      return true;
    }
    catch (IOException e) {
      failure = e;
    }
    
    return false;
  }

  @Override
  public boolean execute(Object key, Object value) {
    
    try {
      // The key is written before the value, so a reader must read them in that order.
      out.writeObject(key);
      out.writeObject(value);
      return true;
    }
    catch (IOException e) {
      failure = e;
    }
    
    return false;
  }

  @Override
  public boolean execute(int key, Object value) {
    
    try {
      out.writeInt(key);
      out.writeObject(value);
      return true;
    }
    catch (IOException e) {
      failure = e;
    }
    
    return false;
  }

  @Override
  public boolean execute(long key, Object value) {
    
    try {
      out.writeLong(key);
      out.writeObject(value);
      return true;
    }
    catch (IOException e) {
      failure = e;
    }
    
    return false;
  }

}
