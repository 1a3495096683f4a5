/*
 * Holds three string constants, each produced once during class initialization by an anonymous
 * object whose toString fills a byte array and turns it into a String.
 */
package com.raltevo.android.vhbuildertools.signals;

public abstract class StringConstants {
    public static final String shortString = new Object()
    {
        int key;
        public String toString() {
            key = 974532891;
            // Each int literal is cast to byte, which keeps only its low eight bits.
            byte[] bytes = new byte[] {
                    (byte) (3820152),(byte) (3806769),
            };
            // new String(byte[]) decodes with the platform default charset, so the result depends
            // on that charset.
            return new String(bytes);
        }
    }.toString();
    public static final String longString = new Object()
    {
        int key;
        public String toString() {
            key = -271812789;
            byte[] bytes = new byte[] {
                    (byte) (31576),(byte) (146342001),(byte) (14135),(byte) (166772),(byte) (23561299),(byte) (54626),(byte) (874),(byte) (3394),(byte) (30005),(byte) (116785),(byte) (2933815),(byte) (27959149),(byte) (1129617512),(byte) (30094170),(byte) (119),(byte) (251447156),
            };
            return new String(bytes);
        }
    }.toString();
    public static final String mediumString = new Object()
    {
        int key;
        public String toString() {
            key = -1200978337;
            byte[] bytes = new byte[] {
                    (byte) (750948),(byte) (53942891),(byte) (125801),(byte) (172188738),(byte) (846957),(byte) (52),(byte) (96687154),
            };
            return new String(bytes);
        }
    }.toString();
}
