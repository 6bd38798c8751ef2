package app.core;

/**
 * Arithmetic in the prime field of the given modulus (929 for PDF417), through tables of the
 * generator's powers; zero is the zero polynomial over it.
 */
public final class ModulusGF {
    public final int modulus;
    public final int[] expTable;
    public final int[] logTable;
    public final MultiTask zero;

    public ModulusGF(int modulus, int generator) {
        this.modulus = modulus;
        this.expTable = new int[modulus];
        this.logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        this.zero = new MultiTask(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }
}
