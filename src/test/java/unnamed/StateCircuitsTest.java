package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.ToLongFunction;
import org.junit.Test;

// Checks the three state circuits against values traced by hand from their statements (line
// numbers below refer to the circuit sources). Each circuit only uses &, |, ^ and ~, so a state
// that is zero except for a few words stays zero outside the traced lines.
public class StateCircuitsTest {

    /**
     * Gives the three circuit classes one entry point, so the checks can run them alike.
     */
    interface Circuit {
        void run(KeccakState s, byte[] input, byte[] output);
    }

    /**
     * Each run wraps the given state in a new circuit object.
     */
    static final Circuit KECCAK = (s, in, out) -> new KeccakPermutation(s).permute(in, out);
    static final Circuit PERM = (s, in, out) -> new PermutationRound(s).permute(in, out);
    static final Circuit SLICE = (s, in, out) -> new BitsliceRound(s).process(in, out);

    // KeccakPermutation: lines 65-72 give
    // lane30 = lane30^lane29^lane28^lane27^lane25^(lane24&lane19);
    // lines 84-88, 115 and 122 give lane37, lane49 and lane50 as lane39 &, | and ^ with
    // lane38' = lane38^lane37^lane36^(lane35&~lane19), lane19 still its starting value.
    static KeccakState keccakExample() {
        // All other lanes are zero. lane30 = 1010 ^ 1100 = 0110, since lane24 is zero and kills
        // the AND term. lane38' = 1100 & ~1010 = 0100.
        KeccakState s = new KeccakState();
        s.lane27 = 0b1100; s.lane30 = 0b1010;
        s.lane35 = 0b1100; s.lane19 = 0b1010; s.lane39 = 0b0110;
        return s;
    }

    // PermutationRound: lines 831-835 give, from entry values,
    // word129 = word129^word71^(word62&~(word131^(word109&~word0))), line 900 gives
    // word0 = word129|word161, lines 238-241 give word61 = word61^word118^word52^(word0|word35).
    static KeccakState permExample() {
        // word129 = 1111 & ~(1100 & ~1010) = 1111 & ~0100 = 1011. Then word0 = 1011 | 0100 = 1111,
        // and word61 = 0110 ^ (1010 | 0100) = 1000.
        KeccakState s = new KeccakState();
        s.word109 = 0b1100; s.word0 = 0b1010; s.word62 = 0b1111; s.word161 = 0b0100;
        s.word35 = 0b0100; s.word61 = 0b0110;
        return s;
    }

    // BitsliceRound: lines 31 and 34 give E = E^W^cg (the comment's example); lines 85-86 leave
    // g&~S, which lines 323-329 carry into d when ai is all ones, and lines 381-384 give
    // g = bE^(X&~(bE|d)).
    static KeccakState sliceExample() {
        // E = 0011 ^ 1100 ^ 1010 = 0101. d = 1010 & ~0110 = 1000. With bE zero, g = 1111 & ~1000 =
        // 0111.
        KeccakState s = new KeccakState();
        s.W = 0b1100; s.cg = 0b1010; s.E = 0b0011;
        s.g = 0b1010; s.S = 0b0110; s.ai = 0b1111; s.X = 0b1111;
        return s;
    }

    @Test
    public void eachCircuitRewritesItsOwnStateInPlaceAndLeavesTheArraysAlone() {
        checkInPlace(KECCAK, keccakExample(), keccakExample(), s -> s.lane30, 0b0110);
        checkInPlace(PERM, permExample(), permExample(), s -> s.word129, 0b1011);
        checkInPlace(SLICE, sliceExample(), sliceExample(), s -> s.E, 0b0101);
    }

    static void checkInPlace(Circuit circuit, KeccakState state, KeccakState twin,
            ToLongFunction<KeccakState> word, long expected) {
        // holder is the same object as state, so the expected word must land in the passed state
        // itself.
        KeccakState holder = state;
        // The arrays have known contents, so any write to them shows in the asserts below.
        byte[] input = {1, 2, 3};
        byte[] output = {4, 5, 6};
        circuit.run(state, input, output);
        assertEquals(expected, word.applyAsLong(holder));
        assertArrayEquals(new byte[] {1, 2, 3}, input);
        assertArrayEquals(new byte[] {4, 5, 6}, output);
        // The arrays are never read, so null arrays give the very same state.
        circuit.run(twin, null, null);
        assertStatesEqual(holder, twin);
    }

    @Test
    public void keccakPermutationMatchesItsTracedLanes() {
        KeccakState s = keccakExample();
        KECCAK.run(s, null, null);
        assertEquals(0b0110, s.lane30); // 1010 ^ 1100
        // lane35 & ~lane19 = 1100 & ~1010 = 0100, the comment's worked example, becomes lane38'.
        assertEquals(0b0100, s.lane37); // 0100 & 0110
        assertEquals(0b0110, s.lane49); // 0100 | 0110
        assertEquals(0b0010, s.lane50); // 0100 ^ 0110
        // start comes from the same seed and is never run, so it keeps the entry values.
        KeccakState start = randomState(1);
        s = randomState(1);
        KECCAK.run(s, null, null);
        assertEquals(start.lane30 ^ start.lane29 ^ start.lane28 ^ start.lane27 ^ start.lane25
                ^ (start.lane24 & start.lane19), s.lane30);
        // Lines 1129-1133: lane1 and lane62 hold the same product, as do lane64 and lane119.
        assertEquals(s.lane94 & s.lane95, s.lane1);
        assertEquals(s.lane94 & s.lane95, s.lane62);
        assertEquals(s.lane94 & ~s.lane95, s.lane64);
        assertEquals(s.lane94 & ~s.lane95, s.lane119);
        assertEquals(s.lane95 ^ s.lane94, s.lane128);
    }

    @Test
    public void permutationRoundMatchesItsTracedWords() {
        KeccakState s = permExample();
        PERM.run(s, null, null);
        // word109&~word0 = 0100, word62&~0100 = 1011.
        assertEquals(0b1011, s.word129);
        assertEquals(0b1111, s.word0); // 1011 | 0100
        assertEquals(0b1000, s.word61); // 0110 ^ (1010 | 0100)
        KeccakState start = randomState(2);
        s = randomState(2);
        PERM.run(s, null, null);
        assertEquals(start.word129 ^ start.word71 ^ (start.word62
                & ~(start.word131 ^ (start.word109 & ~start.word0))), s.word129);
        assertEquals(s.word129 | start.word161, s.word0);
        assertEquals(start.word61 ^ start.word118 ^ start.word52 ^ (start.word0 | start.word35),
                s.word61);
        // Lines 1093-1096 rebuild word81 from scratch as the last step.
        assertEquals(s.word18 ^ (s.word76 | (s.word155 ^ (s.word24 & ~s.word86))), s.word81);
    }

    @Test
    public void bitsliceRoundMatchesItsTracedWords() {
        KeccakState s = sliceExample();
        SLICE.run(s, null, null);
        assertEquals(0b0101, s.E); // cg = 1100^1010 = 0110, E = 0110^0011
        assertEquals(0b1000, s.d); // g&~S = 1010&~0110
        assertEquals(0b0111, s.g); // 1111 & ~1000
        // The final block: af = a&~q, aU = a^G, ci = i&~((a|G)^q), bD = R^((a^G^q)&i).
        KeccakState start = randomState(3);
        s = randomState(3);
        SLICE.run(s, null, null);
        assertEquals(start.E ^ start.W ^ start.cg, s.E);
        assertEquals(s.a & ~s.q, s.af);
        assertEquals(s.a ^ s.G, s.aU);
        assertEquals(s.i & ~((s.a | s.G) ^ s.q), s.ci);
        assertEquals(s.R ^ ((s.a ^ s.G ^ s.q) & s.i), s.bD);
    }

    @Test
    public void sameStartGivesSameResultAndNamedInputsReachNamedWords() {
        for (Circuit circuit : new Circuit[] {KECCAK, PERM, SLICE}) {
            KeccakState first = randomState(4);
            KeccakState second = randomState(4);
            circuit.run(first, null, null);
            circuit.run(second, null, null);
            assertStatesEqual(first, second);
        }
        // lane27 reaches lane30 through the lane28/lane29 chain by XOR only.
        KeccakState k1 = randomState(5);
        KeccakState k2 = randomState(5);
        // Flipping bit 0 of lane27 flips only bit 0 of lane30, because the path is XOR alone.
        k2.lane27 ^= 1;
        KECCAK.run(k1, null, null);
        KECCAK.run(k2, null, null);
        assertEquals(1, k1.lane30 ^ k2.lane30);
        // The entry word0 reaches word61 (line 238) where word35 is clear.
        KeccakState p1 = randomState(6);
        KeccakState p2 = randomState(6);
        // A set bit in word35 would hold the OR at 1 and hide the flip of word0.
        p1.word35 = p2.word35 = 0;
        p2.word0 ^= 1;
        PERM.run(p1, null, null);
        PERM.run(p2, null, null);
        assertEquals(1, p1.word61 ^ p2.word61);
        // E takes in the W^cg formed on the line before it.
        KeccakState b1 = randomState(7);
        KeccakState b2 = randomState(7);
        b2.W ^= 1;
        SLICE.run(b1, null, null);
        SLICE.run(b2, null, null);
        assertEquals(1, b1.E ^ b2.E);
    }

    /**
     * Only long fields are filled; the rest keep their defaults. getDeclaredFields has no
     * specified order, so equal states from one seed rely on it giving the same order on every
     * call.
     */
    static KeccakState randomState(long seed) {
        KeccakState s = new KeccakState();
        Random random = new Random(seed);
        try {
            for (Field f : KeccakState.class.getDeclaredFields()) {
                if (f.getType() == long.class) {
                    f.setLong(s, random.nextLong());
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        return s;
    }

    /**
     * Compares every long field and names the first one that differs.
     */
    static void assertStatesEqual(KeccakState expected, KeccakState actual) {
        try {
            for (Field f : KeccakState.class.getDeclaredFields()) {
                if (f.getType() == long.class) {
                    assertEquals(f.getName(), f.getLong(expected), f.getLong(actual));
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
