/*
 * Contract for a transform that reads one byte array and writes its result into a second array
 * supplied by the caller; nothing is returned.
 */
package unnamed;

interface Permutation {

    void permute(byte[] input, byte[] output);
}
