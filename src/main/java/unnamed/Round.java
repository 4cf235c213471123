/*
 * Contract for one step that reads an input byte array and writes into an output array given by
 * the caller; results reach the caller only through that array.
 */
package unnamed;

interface Round {

    void process(byte[] input, byte[] output);
}
