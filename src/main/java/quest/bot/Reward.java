package quest.bot;

/**
 * Plain holder of an id, a kind and a code.
 */
public final class Reward {

   public short id;
   public byte kind;
   public byte code;
}
