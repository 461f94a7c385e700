/*
 * Holds a fixed table of shared DataSpec and PairSpec constants, each pairing a reader with a
 * writer or function chosen by an integer code. DataSpec constants take a leading 20 as well;
 * PairSpec takes only the two parts. All of them are built once in the static initializer and
 * cannot be reassigned. resolveOrFalse is a helper that reads a value through a Reader and turns a
 * null source or a null result into Boolean.FALSE.
 */
package unnamed;

public abstract class ValueSpecs {

  /**
   * Fields are final and assigned only in the static block below, so they are all in place before
   * any outside code can read them.
   */
  public static final DataSpec dataSpecA;
  public static final DataSpec dataSpecB;
  public static final DataSpec dataSpecC;
  public static final DataSpec dataSpecD;
  public static final DataSpec dataSpecE;
  public static final DataSpec dataSpecF;
  public static final DataSpec dataSpecG;
  public static final DataSpec dataSpecH;
  public static final DataSpec dataSpecI;
  public static final DataSpec dataSpecJ;
  public static final DataSpec dataSpecK;
  public static final DataSpec dataSpecL;
  public static final DataSpec dataSpecM;
  public static final DataSpec dataSpecN;
  public static final DataSpec dataSpecO;
  /**
   * PairSpec constants are interleaved with the DataSpec ones.
   */
  public static final PairSpec pairSpecP;
  public static final PairSpec pairSpecQ;
  public static final PairSpec pairSpecR;
  public static final PairSpec pairSpecS;
  public static final DataSpec dataSpecT;
  public static final DataSpec dataSpecU;
  public static final PairSpec pairSpecV;
  public static final PairSpec pairSpecW;
  public static final PairSpec pairSpecX;
  public static final DataSpec dataSpecY;
  public static final DataSpec dataSpecZ;
  public static final DataSpec dataSpecAa;
  /**
   * These three PairSpec fields are separate from dataSpecB, dataSpecC and dataSpecD despite the
   * shared letters.
   */
  public static final PairSpec pairSpecB;
  public static final PairSpec pairSpecC;
  public static final PairSpec pairSpecD;

  /**
   * A null obj short-circuits to FALSE without calling the reader; otherwise the reader's g result
   * is returned as is unless it is null.
   */
  public static final Object resolveOrFalse(Object obj, Reader jsonReader, ReadContext readContext) {
    if (obj == null) {
      return Boolean.FALSE;
    }
    Object g = jsonReader.g(readContext, obj);
    // The result is never null, so callers can use it without a null check.
    return g == null ? Boolean.FALSE : g;
  }

  static {
    // Across this block, Writer codes 0 to 25, KeyReader codes 14 to 29 and IndexReader codes 0 to
    // 14 each appear exactly once. Every reader and writer except the pair singletons is a fresh
    // instance, so no two constants share one.
    KeyReader reader$0 = new KeyReader(14);
    MultiFunction function$0 = new MultiFunction(26);
    new DataSpec(20, reader$0, function$0);
    KeyReader reader$1 = new KeyReader(21);
    Writer writer$0 = new Writer(8);
    dataSpecA = new DataSpec(20, reader$1, writer$0);
    IndexReader indexReader$0 = new IndexReader(3);
    Writer writer$1 = new Writer(20);
    dataSpecB = new DataSpec(20, indexReader$0, writer$1);
    IndexReader indexReader$1 = new IndexReader(10);
    Writer writer$2 = new Writer(22);
    dataSpecC = new DataSpec(20, indexReader$1, writer$2);
    IndexReader indexReader$2 = new IndexReader(12);
    Writer writer$3 = new Writer(23);
    dataSpecD = new DataSpec(20, indexReader$2, writer$3);
    KeyReader reader$2 = new KeyReader(19);
    Writer writer$4 = new Writer(5);
    dataSpecE = new DataSpec(20, reader$2, writer$4);
    IndexReader indexReader$3 = new IndexReader(0);
    Writer writer$5 = new Writer(16);
    dataSpecF = new DataSpec(20, indexReader$3, writer$5);
    IndexReader indexReader$4 = new IndexReader(11);
    Writer writer$6 = new Writer(24);
    dataSpecG = new DataSpec(20, indexReader$4, writer$6);
    IndexReader indexReader$5 = new IndexReader(13);
    Writer writer$7 = new Writer(25);
    dataSpecH = new DataSpec(20, indexReader$5, writer$7);
    IndexReader indexReader$6 = new IndexReader(14);
    // dataSpecI, dataSpecJ and dataSpecK pair their readers with MultiFunction instead of Writer,
    // using codes 25, 27 and 28.
    MultiFunction function$1 = new MultiFunction(25);
    dataSpecI = new DataSpec(20, indexReader$6, function$1);
    KeyReader reader$3 = new KeyReader(15);
    MultiFunction function$2 = new MultiFunction(27);
    dataSpecJ = new DataSpec(20, reader$3, function$2);
    KeyReader reader$4 = new KeyReader(16);
    MultiFunction function$3 = new MultiFunction(28);
    dataSpecK = new DataSpec(20, reader$4, function$3);
    KeyReader reader$5 = new KeyReader(17);
    // dataSpecL is the only constant whose second part is a ValueWriter, which takes no code.
    ValueWriter writer$8 = new ValueWriter();
    dataSpecL = new DataSpec(20, reader$5, writer$8);
    KeyReader reader$6 = new KeyReader(18);
    Writer writer$9 = new Writer(0);
    dataSpecM = new DataSpec(20, reader$6, writer$9);
    KeyReader reader$7 = new KeyReader(20);
    Writer writer$10 = new Writer(1);
    dataSpecN = new DataSpec(20, reader$7, writer$10);
    KeyReader reader$8 = new KeyReader(22);
    Writer writer$11 = new Writer(2);
    new DataSpec(20, reader$8, writer$11);
    KeyReader reader$9 = new KeyReader(23);
    Writer writer$12 = new Writer(3);
    dataSpecO = new DataSpec(20, reader$9, writer$12);
    // pairSpecP is the only constant built from shared singletons rather than new instances.
    PairReader pairReader$0 = PairReader.INSTANCE;
    PairWriter pairWriter$0 = PairWriter.INSTANCE;
    pairSpecP = new PairSpec(pairReader$0, pairWriter$0);
    KeyReader reader$10 = new KeyReader(24);
    Writer writer$13 = new Writer(4);
    pairSpecQ = new PairSpec(reader$10, writer$13);
    KeyReader reader$11 = new KeyReader(25);
    Writer writer$14 = new Writer(6);
    pairSpecR = new PairSpec(reader$11, writer$14);
    KeyReader reader$12 = new KeyReader(26);
    Writer writer$15 = new Writer(7);
    pairSpecS = new PairSpec(reader$12, writer$15);
    KeyReader reader$13 = new KeyReader(27);
    Writer writer$16 = new Writer(9);
    dataSpecT = new DataSpec(20, reader$13, writer$16);
    KeyReader reader$14 = new KeyReader(28);
    Writer writer$17 = new Writer(10);
    dataSpecU = new DataSpec(20, reader$14, writer$17);
    KeyReader reader$15 = new KeyReader(29);
    Writer writer$18 = new Writer(11);
    pairSpecV = new PairSpec(reader$15, writer$18);
    // pairSpecW and pairSpecX read by index, as do pairSpecB, pairSpecC and pairSpecD further
    // down.
    IndexReader indexReader$7 = new IndexReader(1);
    Writer writer$19 = new Writer(12);
    pairSpecW = new PairSpec(indexReader$7, writer$19);
    IndexReader indexReader$8 = new IndexReader(2);
    Writer writer$20 = new Writer(13);
    pairSpecX = new PairSpec(indexReader$8, writer$20);
    IndexReader indexReader$9 = new IndexReader(4);
    Writer writer$21 = new Writer(14);
    dataSpecY = new DataSpec(20, indexReader$9, writer$21);
    IndexReader indexReader$10 = new IndexReader(5);
    Writer writer$22 = new Writer(15);
    dataSpecZ = new DataSpec(20, indexReader$10, writer$22);
    IndexReader indexReader$11 = new IndexReader(6);
    Writer writer$23 = new Writer(17);
    dataSpecAa = new DataSpec(20, indexReader$11, writer$23);
    IndexReader indexReader$12 = new IndexReader(7);
    Writer writer$24 = new Writer(18);
    pairSpecB = new PairSpec(indexReader$12, writer$24);
    IndexReader indexReader$13 = new IndexReader(8);
    Writer writer$25 = new Writer(19);
    pairSpecC = new PairSpec(indexReader$13, writer$25);
    IndexReader indexReader$14 = new IndexReader(9);
    Writer writer$26 = new Writer(21);
    pairSpecD = new PairSpec(indexReader$14, writer$26);
  }
}
