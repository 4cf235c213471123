/*
 * Applies one fixed, branch-free Boolean circuit to a KeccakState by reading and overwriting its
 * numbered lane fields in place. The constructor keeps a reference to the state it is given, so
 * the caller and this object share it, and any holder of that state sees the new field values once
 * permute returns. Every statement in permute is a single assignment built from &, |, ^ and ~.
 * These act on each bit position separately, so each bit of the fields runs through the same
 * circuit independently of the others. The fields serve both as inputs and as scratch: many are
 * overwritten once their current value has been consumed, so the order of the statements is what
 * defines the result.
 */
package unnamed;

/**
 * Applies a fixed boolean mixing circuit to the fields of a shared state.
 */
final class KeccakPermutation implements Permutation {
	/**
	 * All of permute's reads and writes go through this reference, so changes land directly in the
	 * object the caller passed in.
	 */
	private final KeccakState state;

	/**
	 * @param state The state whose fields are updated.
	 */
	KeccakPermutation(final KeccakState state) {
		// Stores the reference as given, with no copy and no null check; a null state is accepted
		// here and only fails with a NullPointerException at the first field access inside
		// permute.
		this.state = state;
	}

	/**
	 * Recomputes the state fields in place through a fixed sequence of
	 * AND, OR, XOR and NOT operations. Neither array argument is read or written.
	 */
	@Override
	public final void permute(final byte[] input, final byte[] output) {
		// lane1 is scratch at this point: the next line consumes it and the one after overwrites
		// it. On four bits, lane2 = 1100 and lane3 = 1010 give 1100 & 0101 = 0100.
		state.lane1 = state.lane2 & ~state.lane3;
		// Uses the form field = value ^ field, which recurs throughout: it XORs a derived value
		// into the field's pre-call content instead of replacing it, so that earlier content still
		// shapes the result.
		state.lane4 = state.lane1 ^ state.lane4;
		state.lane1 = state.lane5 | state.lane3;
		state.lane1 = state.lane6 ^ state.lane1;
		// The two lines below share lane3 ^ lane2: one XORs it with lane5 and the other masks it
		// with ~lane5.
		state.lane7 = state.lane3 ^ state.lane2;
		state.lane8 = state.lane7 ^ state.lane5;
		state.lane9 = state.lane7 & ~state.lane5;
		state.lane10 = state.lane3 & state.lane2;
		state.lane11 = state.lane10 & ~state.lane5;
		// With the line above this equals lane10 & lane5, since x ^ (x & ~y) keeps the bits of x
		// also set in y. For example, lane10 = 1110 and lane5 = 0110 give 1000, then 1110 ^ 1000 =
		// 0110.
		state.lane11 = state.lane10 ^ state.lane11;
		state.lane12 = state.lane5 | state.lane10;
		state.lane12 = state.lane6 ^ state.lane12;
		// Recomputes the lane5 | lane10 value first stored in lane12, because lane12 has already
		// been XORed with lane6 on the line above.
		state.lane13 = state.lane5 | state.lane10;
		state.lane14 = state.lane2 & ~state.lane10;
		state.lane15 = state.lane5 | state.lane14;
		state.lane15 = state.lane6 ^ state.lane15;
		state.lane16 = state.lane10 & ~state.lane5;
		state.lane16 = state.lane3 ^ state.lane16;
		// Recomputes the lane10 & ~lane5 mask that lane16 held before its XOR, this time folding
		// it with lane2 instead of lane3.
		state.lane17 = state.lane10 & ~state.lane5;
		state.lane17 = state.lane2 ^ state.lane17;
		// Reads lane18 and lane19 as they were before the call, since no earlier statement writes
		// either; lane19 is not updated until much further down.
		state.lane18 &= ~state.lane19;
		state.lane18 = state.lane21 ^ state.lane18;
		state.lane20 = state.lane19 | state.lane20;
		state.lane20 = state.lane22 ^ state.lane20;
		state.lane20 = state.lane23 & ~state.lane20;
		state.lane20 = state.lane18 ^ state.lane20;
		// lane20 is overwritten on the next line, so this XOR into lane26 is the only place where
		// the lane18/lane20 chain's result is kept.
		state.lane26 = state.lane20 ^ state.lane26;
		state.lane20 = state.lane24 & state.lane19;
		state.lane20 = state.lane25 ^ state.lane20;
		state.lane27 = state.lane20 ^ state.lane27;
		// These three XORs cascade, so lane30 ends as the new lane27 XOR the pre-call lane28,
		// lane29 and lane30. lane30 is not assigned again in this method. From here on it acts as
		// a fixed mask in many "& ~lane30" and "lane30 |" steps.
		state.lane28 = state.lane27 ^ state.lane28;
		state.lane29 = state.lane28 ^ state.lane29;
		state.lane30 = state.lane29 ^ state.lane30;
		// lane29, lane28 and lane27 become scratch right after the cascade used them, so their
		// cascade values are gone below; placing these lines before the cascade would change
		// lane30.
		state.lane29 = state.lane31 & ~state.lane30;
		state.lane28 = state.lane30 | state.lane31;
		state.lane27 = state.lane30 | state.lane31;
		// lane31 ^ (lane30 | lane31) equals lane30 & ~lane31. With lane30 = 1100 and lane31 = 1010
		// the OR is 1110 and the XOR leaves 0100.
		state.lane27 = state.lane31 ^ state.lane27;
		state.lane27 = state.lane32 & ~state.lane27;
		state.lane27 &= ~state.lane33;
		state.lane34 = state.lane30 | state.lane34;
		// lane35 is masked with the pre-call lane19 and then XORed with lane36 before it feeds
		// lane37.
		state.lane35 &= ~state.lane19;
		state.lane35 = state.lane36 ^ state.lane35;
		state.lane37 = state.lane35 ^ state.lane37;
		state.lane38 = state.lane37 ^ state.lane38;
		// lane37 is replaced only after its new value has been folded into lane38, so this line
		// must stay below the one above.
		state.lane37 = state.lane38 & state.lane39;
		state.lane40 = state.lane37 ^ state.lane40;
		state.lane40 |= state.lane41;
		// Taken with the last two lines, lane40 = lane38 ^ ((lane37 ^ lane40) | lane41), using the
		// lane37 value computed just above.
		state.lane40 = state.lane38 ^ state.lane40;
		state.lane35 = state.lane32 & state.lane37;
		// With the previous line this is lane37 & ~lane32, because x ^ (y & x) clears the bits of
		// x that are set in y.
		state.lane35 = state.lane37 ^ state.lane35;
		state.lane42 = state.lane35 ^ state.lane42;
		state.lane42 = state.lane30 | state.lane42;
		state.lane35 = state.lane39 & ~state.lane37;
		state.lane36 = state.lane32 & ~state.lane35;
		// Gives lane20 the same lane32 & ~lane35 value that lane36 just received; lane20 needs its
		// own copy because the next line masks it with lane41.
		state.lane20 = state.lane32 & ~state.lane35;
		state.lane20 = state.lane41 & ~state.lane20;
		state.lane18 = state.lane35 ^ state.lane32;
		state.lane22 = state.lane39 & ~state.lane38;
		state.lane22 = state.lane32 & state.lane22;
		state.lane21 = state.lane41 & ~state.lane22;
		state.lane43 = state.lane38 ^ state.lane43;
		state.lane44 = state.lane43 | state.lane41;
		state.lane44 = state.lane30 | state.lane44;
		state.lane44 = state.lane43 ^ state.lane44;
		state.lane44 = state.lane45 | state.lane44;
		// lane43 is reused here only after the lane44 chain above has consumed its XOR with
		// lane38.
		state.lane43 = state.lane32 & state.lane38;
		state.lane46 = state.lane43 & ~state.lane41;
		state.lane47 = state.lane38 & ~state.lane39;
		state.lane48 = state.lane47 ^ state.lane48;
		state.lane47 = state.lane41 & state.lane48;
		state.lane47 = state.lane30 | state.lane47;
		state.lane49 = state.lane38 | state.lane39;
		state.lane50 = state.lane49 ^ state.lane50;
		// lane20 still holds lane41 & ~(lane32 & ~lane35) from above, and lane50 is its pre-call
		// value XOR (lane38 | lane39).
		state.lane20 = state.lane50 ^ state.lane20;
		state.lane42 = state.lane20 ^ state.lane42;
		state.lane21 = state.lane49 ^ state.lane21;
		// Clears the bits that are set in lane30, the fixed mask from the cascade near the top.
		state.lane21 &= ~state.lane30;
		state.lane20 = state.lane41 & ~state.lane38;
		// lane50 is replaced by lane38 ^ lane39 only after its earlier value has reached lane20,
		// and this new value feeds many of the steps below.
		state.lane50 = state.lane38 ^ state.lane39;
		state.lane51 = state.lane32 & state.lane50;
		state.lane51 = state.lane35 ^ state.lane51;
		state.lane51 = state.lane41 & ~state.lane51;
		state.lane51 = state.lane43 ^ state.lane51;
		state.lane51 &= ~state.lane30;
		state.lane51 = state.lane46 ^ state.lane51;
		state.lane51 = state.lane45 | state.lane51;
		// Closes the lane51 chain, which mixes masks by lane41 and lane30, an OR with lane45 and
		// several XOR inputs, before the next line folds it into lane52.
		state.lane51 = state.lane42 ^ state.lane51;
		state.lane52 = state.lane51 ^ state.lane52;
		state.lane53 = state.lane50 ^ state.lane53;
		// Compound XOR: lane53 becomes its pre-call value XOR lane50 XOR lane41.
		state.lane53 ^= state.lane41;
		state.lane36 = state.lane50 ^ state.lane36;
		state.lane36 &= ~state.lane41;
		state.lane36 = state.lane18 ^ state.lane36;
		// lane34 still holds lane30 | lane34 from near the top, so XORing lane36 into it keeps
		// that earlier OR in the result.
		state.lane34 = state.lane36 ^ state.lane34;
		// lane36 is rebuilt here and again three lines down, each time from lane50 with a
		// different partner (lane41, then lane32). Each result is consumed before the next
		// overwrite.
		state.lane36 = state.lane41 & state.lane50;
		state.lane36 = state.lane18 ^ state.lane36;
		state.lane21 = state.lane36 ^ state.lane21;
		state.lane36 = state.lane32 & state.lane50;
		state.lane36 = state.lane37 ^ state.lane36;
		state.lane36 |= state.lane41;
		state.lane36 = state.lane48 ^ state.lane36;
		state.lane47 = state.lane36 ^ state.lane47;
		state.lane47 &= ~state.lane45;
		state.lane47 = state.lane34 ^ state.lane47;
		// lane0 is assigned only here, and every later read of lane0 sees this updated value.
		state.lane0 = state.lane47 ^ state.lane0;
		state.lane47 = state.lane32 & ~state.lane50;
		state.lane47 = state.lane49 ^ state.lane47;
		state.lane47 |= state.lane41;
		state.lane47 = state.lane22 ^ state.lane47;
		state.lane47 &= ~state.lane30;
		state.lane47 = state.lane53 ^ state.lane47;
		state.lane44 = state.lane47 ^ state.lane44;
		// lane44 now carries the lane47 chain's result, and this line folds it into lane56.
		state.lane56 = state.lane44 ^ state.lane56;
		state.lane55 = state.lane50 ^ state.lane55;
		state.lane20 = state.lane55 ^ state.lane20;
		state.lane20 = state.lane30 | state.lane20;
		state.lane20 = state.lane40 ^ state.lane20;
		state.lane20 |= state.lane45;
		state.lane20 = state.lane21 ^ state.lane20;
		// lane57 takes its new value here, and every read of lane57 from this point on sees it.
		state.lane57 = state.lane20 ^ state.lane57;
		// lane20 keeps this lane58 | lane57 value untouched until it is XORed with lane60 much
		// further down, so the code in between must not reuse lane20 as scratch.
		state.lane20 = state.lane58 | state.lane57;
		state.lane60 = state.lane59 | state.lane60;
		state.lane60 = state.lane61 ^ state.lane60;
		// lane62 keeps this value until it is overwritten next to lane131 below. Until then it
		// acts as a shared selector: several fields are replaced by lane62 & field or lane62 &
		// ~field and then XORed with a partner field.
		state.lane62 = state.lane60 ^ state.lane62;
		state.lane63 &= state.lane62;
		state.lane63 = state.lane64 ^ state.lane63;
		// Shows the selector pattern: with lane62 = 1100 and a pre-call lane65 = 1010, lane62 &
		// ~lane65 = 0100 before the XOR with lane69.
		state.lane65 = state.lane62 & ~state.lane65;
		state.lane65 = state.lane69 ^ state.lane65;
		state.lane65 &= ~state.lane66;
		state.lane67 = state.lane62 & ~state.lane67;
		state.lane67 = state.lane68 ^ state.lane67;
		state.lane70 = state.lane62 & ~state.lane70;
		state.lane70 = state.lane71 ^ state.lane70;
		state.lane70 = state.lane66 | state.lane70;
		state.lane70 = state.lane63 ^ state.lane70;
		// lane72 takes a new value here. It is the pivot for the long block that follows and is
		// updated once more much later.
		state.lane72 = state.lane70 ^ state.lane72;
		// lane6 still has its pre-call value here; it is first assigned a little further down.
		state.lane70 = state.lane72 | state.lane6;
		state.lane70 = state.lane73 ^ state.lane70;
		state.lane70 = state.lane26 & ~state.lane70;
		// lane8 was lane7 ^ lane5 and now also absorbs lane72.
		state.lane8 ^= state.lane72;
		// lane103 is read as its pre-call value until it is masked with ~lane72 below.
		state.lane73 = state.lane72 & ~state.lane103;
		state.lane73 = state.lane11 ^ state.lane73;
		state.lane63 = state.lane73 & state.lane26;
		state.lane63 = state.lane73 ^ state.lane63;
		state.lane63 = state.lane76 & ~state.lane63;
		state.lane13 = state.lane72 | state.lane13;
		state.lane13 = state.lane9 ^ state.lane13;
		state.lane13 = state.lane26 & state.lane13;
		state.lane12 &= ~state.lane72;
		state.lane12 = state.lane77 ^ state.lane12;
		state.lane12 = state.lane26 & ~state.lane12;
		// lane1 holds lane6 ^ (lane5 | lane3) from the top, so this keeps the lane72 bits that are
		// not set in that value.
		state.lane1 = state.lane72 & ~state.lane1;
		state.lane1 = state.lane103 ^ state.lane1;
		state.lane12 = state.lane1 ^ state.lane12;
		state.lane107 &= ~state.lane72;
		state.lane107 = state.lane5 ^ state.lane107;
		state.lane70 = state.lane107 ^ state.lane70;
		state.lane70 = state.lane76 & state.lane70;
		state.lane11 &= ~state.lane72;
		state.lane11 = state.lane10 ^ state.lane11;
		state.lane11 = state.lane26 & ~state.lane11;
		state.lane11 = state.lane8 ^ state.lane11;
		state.lane70 = state.lane11 ^ state.lane70;
		state.lane25 = state.lane70 ^ state.lane25;
		// lane74 | lane25 is stored in four separate fields on these lines (the operand order of
		// OR does not matter). Each copy is later changed independently, so they cannot share one
		// field.
		state.lane70 = state.lane74 | state.lane25;
		state.lane11 = state.lane74 | state.lane25;
		state.lane8 = state.lane74 & ~state.lane25;
		state.lane107 = state.lane74 | state.lane25;
		state.lane1 = state.lane25 | state.lane74;
		// lane74 ^ (lane25 | lane74) equals lane25 & ~lane74. With lane25 = 1100 and lane74 = 1010
		// the OR is 1110 and the XOR gives 0100.
		state.lane1 = state.lane74 ^ state.lane1;
		// First write to lane6; every read of lane6 above saw its pre-call value.
		state.lane6 = state.lane72 | state.lane6;
		state.lane6 = state.lane4 ^ state.lane6;
		state.lane15 = state.lane72 | state.lane15;
		state.lane15 = state.lane103 ^ state.lane15;
		state.lane13 = state.lane15 ^ state.lane13;
		state.lane15 = state.lane75 & ~state.lane72;
		state.lane103 &= ~state.lane72;
		state.lane103 = state.lane16 ^ state.lane103;
		// lane16 = lane72 | lane108 is read twice before the mask two lines down shrinks it to
		// lane72 & ~lane108.
		state.lane16 = state.lane72 | state.lane108;
		state.lane4 = state.lane75 & state.lane16;
		state.lane77 = state.lane75 & state.lane16;
		state.lane16 &= ~state.lane108;
		// lane4 now equals (lane72 & ~lane108) ^ (lane75 & (lane72 | lane108)); its value from the
		// top had already been consumed by lane6 before being replaced.
		state.lane4 = state.lane16 ^ state.lane4;
		state.lane4 = state.lane2 & ~state.lane4;
		state.lane16 = state.lane75 & ~state.lane72;
		state.lane73 = state.lane75 & state.lane72;
		state.lane71 = state.lane108 & ~state.lane72;
		state.lane77 = state.lane71 ^ state.lane77;
		state.lane79 = state.lane77 ^ state.lane79;
		state.lane79 = state.lane78 & state.lane79;
		state.lane71 = state.lane75 & state.lane71;
		state.lane71 = state.lane108 ^ state.lane71;
		state.lane77 = state.lane72 & state.lane108;
		state.lane73 = state.lane77 ^ state.lane73;
		state.lane73 = state.lane2 & ~state.lane73;
		state.lane73 = state.lane71 ^ state.lane73;
		state.lane68 = state.lane75 & state.lane77;
		state.lane68 = state.lane2 & ~state.lane68;
		state.lane68 = state.lane81 ^ state.lane68;
		state.lane79 = state.lane68 ^ state.lane79;
		// This line and the next read the same lane79; the OR must come first, because the AND on
		// the next line overwrites lane79.
		state.lane68 = state.lane79 | state.lane80;
		state.lane79 = state.lane80 & state.lane79;
		state.lane81 = state.lane75 & ~state.lane77;
		state.lane81 = state.lane2 & ~state.lane81;
		state.lane69 = state.lane75 & ~state.lane77;
		state.lane69 = state.lane72 ^ state.lane69;
		state.lane82 = state.lane69 ^ state.lane82;
		state.lane82 = state.lane78 & ~state.lane82;
		state.lane16 = state.lane77 ^ state.lane16;
		// The same lane2 & lane16 value is stored again into lane16 three lines down, and the two
		// copies then take separate paths.
		state.lane69 = state.lane2 & state.lane16;
		state.lane69 = state.lane71 ^ state.lane69;
		state.lane69 = state.lane78 & ~state.lane69;
		state.lane16 = state.lane2 & state.lane16;
		state.lane77 = state.lane108 & ~state.lane77;
		state.lane15 = state.lane77 ^ state.lane15;
		state.lane16 = state.lane15 ^ state.lane16;
		state.lane16 = state.lane78 & ~state.lane16;
		state.lane16 = state.lane73 ^ state.lane16;
		state.lane77 = state.lane75 & ~state.lane77;
		state.lane77 = state.lane72 ^ state.lane77;
		state.lane4 = state.lane77 ^ state.lane4;
		state.lane82 = state.lane4 ^ state.lane82;
		// lane82 is combined with lane80 twice: by OR here for lane4, and by AND a few lines down
		// on its way to lane19. This line must therefore read lane82 before it is overwritten.
		state.lane4 = state.lane82 | state.lane80;
		state.lane4 = state.lane16 ^ state.lane4;
		// Compound XOR with the selector lane62; lane4 then serves as a mask for lane107 and
		// within the lane126 block.
		state.lane4 ^= state.lane62;
		state.lane107 = state.lane4 & ~state.lane107;
		state.lane82 = state.lane80 & state.lane82;
		state.lane82 = state.lane16 ^ state.lane82;
		// This is the only update of lane19; every read above saw its pre-call value.
		state.lane19 = state.lane82 ^ state.lane19;
		state.lane82 = state.lane1 & ~state.lane19;
		state.lane81 = state.lane77 ^ state.lane81;
		state.lane69 = state.lane81 ^ state.lane69;
		state.lane79 = state.lane69 ^ state.lane79;
		state.lane83 = state.lane79 ^ state.lane83;
		state.lane68 = state.lane69 ^ state.lane68;
		state.lane84 = state.lane68 ^ state.lane84;
		state.lane68 = state.lane84 & ~state.lane0;
		// With the line above this is lane84 | lane0, since x ^ (y & ~x) adds the y bits missing
		// from x. For example, lane0 = 1010 and lane84 = 0110 give 0100, then 1010 ^ 0100 = 1110.
		state.lane68 = state.lane0 ^ state.lane68;
		state.lane69 = state.lane84 & state.lane0;
		state.lane7 = state.lane72 | state.lane7;
		state.lane7 = state.lane17 ^ state.lane7;
		state.lane7 = state.lane26 & ~state.lane7;
		state.lane7 = state.lane103 ^ state.lane7;
		state.lane63 = state.lane7 ^ state.lane63;
		state.lane87 = state.lane63 ^ state.lane87;
		state.lane85 = state.lane72 | state.lane85;
		state.lane85 = state.lane9 ^ state.lane85;
		state.lane85 = state.lane26 & ~state.lane85;
		state.lane85 = state.lane14 ^ state.lane85;
		state.lane85 = state.lane76 & ~state.lane85;
		state.lane85 = state.lane13 ^ state.lane85;
		state.lane86 = state.lane85 ^ state.lane86;
		// lane86 is new from the line above. The following lines split lane86 and lane110 into
		// their AND, AND-NOT, XOR and OR combinations.
		state.lane85 = state.lane86 & state.lane110;
		// lane110 & ~(lane86 & lane110) reduces to lane110 & ~lane86, the same value lane63
		// receives a few lines below.
		state.lane13 = state.lane110 & ~state.lane85;
		state.lane14 = state.lane86 & ~state.lane110;
		state.lane9 = state.lane14 & ~state.lane57;
		state.lane63 = state.lane110 & ~state.lane86;
		state.lane7 = state.lane57 & state.lane63;
		state.lane103 = state.lane86 ^ state.lane110;
		state.lane17 = state.lane110 | state.lane86;
		// (lane110 | lane86) & ~lane110 reduces to lane86 & ~lane110, the same value held in
		// lane14.
		state.lane79 = state.lane17 & ~state.lane110;
		state.lane10 = state.lane72 | state.lane10;
		state.lane10 = state.lane111 ^ state.lane10;
		state.lane10 &= state.lane26;
		state.lane10 = state.lane6 ^ state.lane10;
		state.lane10 &= state.lane76;
		state.lane10 = state.lane12 ^ state.lane10;
		state.lane88 = state.lane10 ^ state.lane88;
		state.lane89 = state.lane62 & ~state.lane89;
		state.lane89 = state.lane90 ^ state.lane89;
		state.lane89 = state.lane66 | state.lane89;
		state.lane92 = state.lane62 & state.lane92;
		state.lane92 = state.lane91 ^ state.lane92;
		state.lane65 = state.lane92 ^ state.lane65;
		state.lane96 = state.lane65 ^ state.lane96;
		// lane65 is rebuilt from lane96 and lane94 after its earlier content has gone into lane96.
		state.lane65 = state.lane96 ^ state.lane94;
		state.lane92 = state.lane65 & state.lane95;
		state.lane92 = state.lane93 ^ state.lane92;
		state.lane97 = state.lane92 ^ state.lane97;
		state.lane92 = state.lane96 & ~state.lane76;
		state.lane93 = state.lane76 | state.lane92;
		state.lane93 &= ~state.lane94;
		state.lane91 = state.lane92 & ~state.lane94;
		// With the line above this is lane92 & lane94, by the same reduction x ^ (x & ~y) = x & y.
		state.lane91 = state.lane92 ^ state.lane91;
		state.lane91 &= state.lane95;
		state.lane90 = state.lane92 ^ state.lane94;
		state.lane90 = state.lane95 & state.lane90;
		state.lane92 = state.lane94 | state.lane92;
		state.lane10 = state.lane96 ^ state.lane76;
		state.lane113 = state.lane10 ^ state.lane113;
		// The same lane96 & ~lane94 expression is computed again into lane12 three lines down,
		// after this copy has been folded into lane99.
		state.lane12 = state.lane96 & ~state.lane94;
		state.lane99 = state.lane12 ^ state.lane99;
		state.lane99 &= ~state.lane98;
		state.lane12 = state.lane96 & ~state.lane94;
		state.lane12 = state.lane10 ^ state.lane12;
		state.lane12 &= state.lane95;
		state.lane12 = state.lane93 ^ state.lane12;
		state.lane12 = state.lane98 | state.lane12;
		state.lane93 = state.lane96 | state.lane76;
		state.lane6 = state.lane95 & ~state.lane93;
		state.lane6 = state.lane65 ^ state.lane6;
		state.lane102 = state.lane6 ^ state.lane102;
		state.lane93 = state.lane94 | state.lane93;
		state.lane93 = state.lane96 ^ state.lane93;
		state.lane6 = state.lane76 & ~state.lane96;
		// lane76 & ~(lane76 & ~lane96) reduces to lane76 & lane96.
		state.lane65 = state.lane76 & ~state.lane6;
		state.lane65 = state.lane94 | state.lane65;
		state.lane65 = state.lane6 ^ state.lane65;
		state.lane65 = state.lane95 & state.lane65;
		state.lane65 = state.lane10 ^ state.lane65;
		state.lane104 = state.lane65 ^ state.lane104;
		state.lane105 = state.lane6 ^ state.lane105;
		state.lane105 &= ~state.lane98;
		state.lane105 = state.lane91 ^ state.lane105;
		state.lane105 = state.lane26 & ~state.lane105;
		state.lane105 = state.lane102 ^ state.lane105;
		state.lane106 = state.lane105 ^ state.lane106;
		// lane106 is new from the line above and lane88 was updated earlier. The lines that follow
		// derive their pairwise combinations, several of which coincide.
		state.lane105 = state.lane106 & ~state.lane88;
		// Reduces to lane106 & lane88, the same value stored in lane65 two lines down.
		state.lane102 = state.lane106 & ~state.lane105;
		state.lane91 = state.lane0 | state.lane106;
		state.lane65 = state.lane106 & state.lane88;
		state.lane10 = state.lane65 & state.lane0;
		state.lane111 = state.lane88 | state.lane106;
		state.lane81 = state.lane88 & ~state.lane106;
		// Reduces to lane88 | lane106, the same value lane111 received two lines up.
		state.lane77 = state.lane81 | state.lane106;
		state.lane16 = state.lane88 ^ state.lane106;
		state.lane73 = state.lane0 | state.lane16;
		state.lane6 = state.lane94 | state.lane6;
		state.lane90 = state.lane6 ^ state.lane90;
		// lane153 has not been written yet, so this XOR uses its pre-call value; lane153 is then
		// reused as scratch several times.
		state.lane153 = state.lane90 ^ state.lane153;
		state.lane153 = state.lane26 & state.lane153;
		state.lane153 = state.lane104 ^ state.lane153;
		// lane23 takes its new value here and is later read as a mask in the lane24 block.
		state.lane23 = state.lane153 ^ state.lane23;
		state.lane153 = state.lane96 & state.lane76;
		state.lane92 = state.lane153 ^ state.lane92;
		state.lane92 = state.lane95 | state.lane92;
		state.lane92 = state.lane112 ^ state.lane92;
		state.lane101 = state.lane92 ^ state.lane101;
		state.lane101 &= state.lane26;
		state.lane101 = state.lane97 ^ state.lane101;
		state.lane100 = state.lane101 ^ state.lane100;
		// lane100 is new from the line above. Together with lane58 and lane57 it drives the next
		// few values, among which lane100 | lane58 and lane58 & ~lane100 each appear twice.
		state.lane101 = state.lane100 | state.lane58;
		state.lane101 = state.lane57 & ~state.lane101;
		state.lane97 = state.lane100 | state.lane57;
		state.lane92 = state.lane100 | state.lane58;
		state.lane112 = state.lane58 & ~state.lane100;
		// Stores lane112 & ~lane57 in lane104 before the next line applies the same mask to
		// lane112 itself, so both end up equal.
		state.lane104 = state.lane112 & ~state.lane57;
		state.lane112 &= ~state.lane57;
		state.lane90 = state.lane58 & ~state.lane100;
		// lane153 here is lane96 & lane76 from a few lines up, so the result is lane96 & lane76 &
		// ~lane94.
		state.lane153 &= ~state.lane94;
		state.lane6 = state.lane153 & state.lane95;
		state.lane6 = state.lane113 ^ state.lane6;
		state.lane99 = state.lane6 ^ state.lane99;
		state.lane99 = state.lane26 & ~state.lane99;
		state.lane153 = state.lane95 & ~state.lane153;
		state.lane153 = state.lane93 ^ state.lane153;
		state.lane12 = state.lane153 ^ state.lane12;
		state.lane99 = state.lane12 ^ state.lane99;
		state.lane140 = state.lane99 ^ state.lane140;
		state.lane99 = state.lane140 & ~state.lane0;
		state.lane120 = state.lane62 & ~state.lane120;
		state.lane120 = state.lane129 ^ state.lane120;
		state.lane89 = state.lane120 ^ state.lane89;
		// lane142 takes its new value here. The block below combines many fields with it and with
		// lane145, lane38 and lane54.
		state.lane142 = state.lane89 ^ state.lane142;
		state.lane89 = state.lane41 & ~state.lane142;
		state.lane89 = state.lane133 ^ state.lane89;
		state.lane89 &= ~state.lane145;
		state.lane116 = state.lane142 | state.lane116;
		state.lane116 = state.lane128 ^ state.lane116;
		state.lane116 ^= state.lane145;
		state.lane120 = state.lane124 & ~state.lane142;
		state.lane120 = state.lane117 ^ state.lane120;
		state.lane129 = state.lane142 | state.lane128;
		state.lane129 = state.lane41 ^ state.lane129;
		state.lane109 = state.lane129 ^ state.lane109;
		state.lane129 = state.lane138 & ~state.lane142;
		state.lane129 = state.lane124 ^ state.lane129;
		state.lane129 &= state.lane145;
		state.lane12 = state.lane142 | state.lane138;
		state.lane12 = state.lane128 ^ state.lane12;
		state.lane12 = state.lane145 | state.lane12;
		state.lane153 = state.lane142 | state.lane138;
		state.lane93 = state.lane117 ^ state.lane142;
		state.lane93 = state.lane145 & ~state.lane93;
		state.lane93 = state.lane153 ^ state.lane93;
		state.lane93 = state.lane38 | state.lane93;
		state.lane153 = state.lane41 & ~state.lane142;
		state.lane153 = state.lane145 | state.lane153;
		state.lane6 = state.lane133 & ~state.lane142;
		// With the line above this is lane133 & lane142. The result is then XORed into four
		// different fields before lane6 is reused.
		state.lane6 = state.lane133 ^ state.lane6;
		state.lane118 = state.lane6 ^ state.lane118;
		state.lane118 = state.lane38 | state.lane118;
		state.lane89 = state.lane6 ^ state.lane89;
		state.lane89 = state.lane38 | state.lane89;
		state.lane129 = state.lane6 ^ state.lane129;
		state.lane129 &= ~state.lane38;
		state.lane129 = state.lane142 ^ state.lane129;
		state.lane129 = state.lane54 & ~state.lane129;
		state.lane114 = state.lane6 ^ state.lane114;
		state.lane6 = state.lane145 | state.lane142;
		state.lane93 = state.lane6 ^ state.lane93;
		state.lane93 = state.lane54 & ~state.lane93;
		state.lane6 = state.lane117 & ~state.lane142;
		state.lane6 = state.lane138 ^ state.lane6;
		state.lane6 &= state.lane145;
		state.lane6 = state.lane138 ^ state.lane6;
		state.lane6 = state.lane38 | state.lane6;
		state.lane113 = state.lane142 | state.lane128;
		// lane133 is masked only after the lane89 and lane6 steps above have read its pre-call
		// value, so this line must stay below them.
		state.lane133 &= ~state.lane142;
		state.lane133 = state.lane124 ^ state.lane133;
		state.lane121 = state.lane133 ^ state.lane121;
		state.lane121 &= ~state.lane38;
		state.lane121 = state.lane116 ^ state.lane121;
		state.lane116 = state.lane119 & ~state.lane142;
		state.lane116 = state.lane41 ^ state.lane116;
		state.lane116 &= state.lane145;
		state.lane116 = state.lane113 ^ state.lane116;
		state.lane118 = state.lane116 ^ state.lane118;
		// As with lane133, lane117 is masked only after all its earlier reads above.
		state.lane117 &= ~state.lane142;
		state.lane117 = state.lane128 ^ state.lane117;
		// lane128 is overwritten only after every read of its pre-call value above, the last being
		// the line just before.
		state.lane128 = state.lane145 & ~state.lane117;
		state.lane128 = state.lane120 ^ state.lane128;
		state.lane6 = state.lane128 ^ state.lane6;
		state.lane93 = state.lane6 ^ state.lane93;
		state.lane122 = state.lane93 ^ state.lane122;
		state.lane153 = state.lane117 ^ state.lane153;
		state.lane89 = state.lane153 ^ state.lane89;
		state.lane129 = state.lane89 ^ state.lane129;
		state.lane125 = state.lane129 ^ state.lane125;
		state.lane115 = state.lane142 | state.lane115;
		state.lane115 = state.lane119 ^ state.lane115;
		state.lane12 = state.lane115 ^ state.lane12;
		state.lane12 &= ~state.lane38;
		state.lane12 = state.lane114 ^ state.lane12;
		state.lane12 = state.lane54 & ~state.lane12;
		state.lane12 = state.lane118 ^ state.lane12;
		// lane126 takes its new value and becomes the pivot for the long block below. That block
		// builds AND, AND-NOT, OR and XOR combinations of it with lane25, lane74, lane4, lane106,
		// lane0 and others.
		state.lane126 = state.lane12 ^ state.lane126;
		state.lane12 = state.lane25 | state.lane126;
		state.lane70 = state.lane12 ^ state.lane70;
		state.lane107 = state.lane70 ^ state.lane107;
		state.lane107 = state.lane106 & ~state.lane107;
		state.lane12 = state.lane74 | state.lane12;
		// lane12 is now lane4 | lane74 | lane25 | lane126, built up over three ORs; lane70 read
		// the shorter lane25 | lane126 form before the widening.
		state.lane12 = state.lane4 | state.lane12;
		state.lane77 = state.lane126 & state.lane77;
		state.lane77 = state.lane106 ^ state.lane77;
		state.lane118 = state.lane74 | state.lane126;
		state.lane114 = state.lane126 & state.lane81;
		state.lane119 = state.lane25 ^ state.lane126;
		state.lane129 = state.lane4 | state.lane119;
		state.lane89 = state.lane119 & ~state.lane74;
		state.lane89 = state.lane25 ^ state.lane89;
		state.lane153 = state.lane119 ^ state.lane74;
		state.lane117 = state.lane119 & ~state.lane74;
		state.lane93 = state.lane126 & state.lane106;
		state.lane93 = state.lane0 | state.lane93;
		state.lane93 = state.lane77 ^ state.lane93;
		state.lane77 = state.lane25 & ~state.lane126;
		state.lane6 = state.lane77 & ~state.lane74;
		state.lane6 &= ~state.lane4;
		state.lane12 = state.lane77 ^ state.lane12;
		state.lane12 = state.lane106 & ~state.lane12;
		// (lane25 & ~lane126) | lane126 reduces to lane25 | lane126.
		state.lane128 = state.lane77 | state.lane126;
		state.lane120 = state.lane128 ^ state.lane74;
		state.lane6 = state.lane120 ^ state.lane6;
		state.lane77 &= ~state.lane4;
		state.lane77 = state.lane70 ^ state.lane77;
		state.lane77 = state.lane106 & state.lane77;
		state.lane77 = state.lane6 ^ state.lane77;
		state.lane6 = state.lane126 & state.lane25;
		state.lane70 = state.lane6 & ~state.lane4;
		state.lane70 = state.lane89 ^ state.lane70;
		state.lane70 = state.lane106 & ~state.lane70;
		state.lane120 = state.lane6 & ~state.lane74;
		// Reduces to lane6 & lane74, that is lane126 & lane25 & lane74.
		state.lane120 = state.lane6 ^ state.lane120;
		state.lane129 = state.lane120 ^ state.lane129;
		state.lane129 = state.lane106 & ~state.lane129;
		state.lane120 &= ~state.lane4;
		state.lane120 = state.lane118 ^ state.lane120;
		state.lane70 = state.lane120 ^ state.lane70;
		state.lane6 = state.lane4 | state.lane6;
		state.lane6 = state.lane153 ^ state.lane6;
		state.lane12 = state.lane6 ^ state.lane12;
		state.lane6 = state.lane16 ^ state.lane126;
		state.lane153 = state.lane126 & ~state.lane81;
		state.lane153 = state.lane65 ^ state.lane153;
		state.lane120 = state.lane126 & state.lane65;
		state.lane73 = state.lane120 ^ state.lane73;
		state.lane120 = state.lane126 & ~state.lane74;
		state.lane11 = state.lane126 ^ state.lane11;
		state.lane118 = state.lane4 & ~state.lane11;
		state.lane118 = state.lane89 ^ state.lane118;
		state.lane129 = state.lane118 ^ state.lane129;
		state.lane118 = state.lane126 & ~state.lane16;
		state.lane118 = state.lane16 ^ state.lane118;
		state.lane111 = state.lane126 & ~state.lane111;
		state.lane111 = state.lane81 ^ state.lane111;
		state.lane89 = state.lane126 & ~state.lane25;
		// lane126 & ~(lane126 & ~lane25) reduces to lane126 & lane25.
		state.lane116 = state.lane126 & ~state.lane89;
		state.lane113 = state.lane74 | state.lane116;
		state.lane113 = state.lane119 ^ state.lane113;
		state.lane113 &= ~state.lane4;
		state.lane113 = state.lane11 ^ state.lane113;
		state.lane107 = state.lane113 ^ state.lane107;
		state.lane117 = state.lane116 ^ state.lane117;
		state.lane120 = state.lane116 ^ state.lane120;
		state.lane116 = state.lane89 & ~state.lane74;
		// Reduces to lane89 & lane74.
		state.lane116 = state.lane89 ^ state.lane116;
		state.lane113 = state.lane106 & ~state.lane116;
		state.lane11 = state.lane74 | state.lane89;
		// lane89 ^ (lane74 | lane89) reduces to lane74 & ~lane89.
		state.lane11 = state.lane89 ^ state.lane11;
		state.lane11 = state.lane4 & ~state.lane11;
		state.lane11 = state.lane119 ^ state.lane11;
		state.lane113 = state.lane11 ^ state.lane113;
		state.lane11 = state.lane4 | state.lane89;
		state.lane11 = state.lane120 ^ state.lane11;
		state.lane11 = state.lane106 & state.lane11;
		state.lane11 = state.lane116 ^ state.lane11;
		state.lane89 = state.lane74 | state.lane89;
		state.lane89 = state.lane128 ^ state.lane89;
		state.lane89 = state.lane4 | state.lane89;
		state.lane89 = state.lane117 ^ state.lane89;
		// Compound XOR: lane89 ends as the chain above XOR lane106.
		state.lane89 ^= state.lane106;
		state.lane117 = state.lane126 & ~state.lane105;
		state.lane117 = state.lane102 ^ state.lane117;
		// lane0 | lane117 is computed twice, into lane128 here and into lane117 two lines down.
		// Both read the same lane117 because the write happens only on the second one.
		state.lane128 = state.lane0 | state.lane117;
		state.lane128 = state.lane111 ^ state.lane128;
		state.lane117 = state.lane0 | state.lane117;
		state.lane117 = state.lane105 ^ state.lane117;
		// lane126 & ~lane106 is computed three times in this block, and each copy is consumed by a
		// different chain.
		state.lane111 = state.lane126 & ~state.lane106;
		state.lane111 = state.lane81 ^ state.lane111;
		state.lane111 = state.lane0 | state.lane111;
		state.lane111 = state.lane153 ^ state.lane111;
		state.lane102 = state.lane126 & ~state.lane102;
		state.lane102 = state.lane16 ^ state.lane102;
		state.lane102 = state.lane0 | state.lane102;
		state.lane102 = state.lane114 ^ state.lane102;
		state.lane114 = state.lane126 & ~state.lane106;
		// Reduces to lane106 | lane126. The next line reads it before lane0 is ORed into it.
		state.lane114 = state.lane106 ^ state.lane114;
		state.lane16 = state.lane114 & ~state.lane0;
		state.lane16 = state.lane126 ^ state.lane16;
		state.lane114 = state.lane0 | state.lane114;
		state.lane105 = state.lane126 & state.lane105;
		state.lane105 = state.lane106 ^ state.lane105;
		state.lane114 = state.lane105 ^ state.lane114;
		state.lane153 = state.lane0 | state.lane105;
		state.lane153 = state.lane6 ^ state.lane153;
		state.lane81 = state.lane126 & ~state.lane106;
		state.lane81 = state.lane0 | state.lane81;
		state.lane81 = state.lane118 ^ state.lane81;
		state.lane65 = state.lane126 & state.lane65;
		state.lane65 = state.lane88 ^ state.lane65;
		state.lane65 = state.lane0 & state.lane65;
		state.lane65 = state.lane6 ^ state.lane65;
		// lane127's pre-call value is folded with lane115 from the lane142 block.
		state.lane127 = state.lane115 ^ state.lane127;
		state.lane127 = state.lane38 | state.lane127;
		state.lane127 = state.lane109 ^ state.lane127;
		state.lane127 &= state.lane54;
		state.lane127 = state.lane121 ^ state.lane127;
		// lane130 takes its new value and, with lane58, lane100 and lane57, drives the next block.
		state.lane130 = state.lane127 ^ state.lane130;
		state.lane127 = state.lane130 & ~state.lane58;
		state.lane121 = state.lane58 & ~state.lane130;
		state.lane109 = state.lane121 & ~state.lane100;
		// Reduces to lane121 & lane100, where lane121 is lane58 & ~lane130.
		state.lane109 = state.lane121 ^ state.lane109;
		state.lane109 &= ~state.lane57;
		state.lane121 &= ~state.lane100;
		state.lane121 = state.lane127 ^ state.lane121;
		// Stores lane121 & ~lane57 in lane115 before the next line applies the same mask to
		// lane121 itself.
		state.lane115 = state.lane121 & ~state.lane57;
		state.lane121 &= ~state.lane57;
		state.lane6 = state.lane130 ^ state.lane58;
		state.lane118 = state.lane6 & ~state.lane100;
		state.lane116 = state.lane130 & state.lane58;
		// lane58 & ~(lane130 & lane58) reduces to lane58 & ~lane130.
		state.lane120 = state.lane58 & ~state.lane116;
		state.lane97 = state.lane120 ^ state.lane97;
		state.lane119 = state.lane100 | state.lane120;
		state.lane119 = state.lane127 ^ state.lane119;
		state.lane119 ^= state.lane57;
		state.lane92 = state.lane120 ^ state.lane92;
		state.lane133 = state.lane92 & ~state.lane57;
		state.lane121 = state.lane92 ^ state.lane121;
		state.lane90 = state.lane116 ^ state.lane90;
		state.lane104 = state.lane90 ^ state.lane104;
		state.lane124 = state.lane116 & ~state.lane100;
		state.lane124 &= ~state.lane57;
		state.lane124 = state.lane120 ^ state.lane124;
		state.lane120 = state.lane100 | state.lane116;
		state.lane15 = state.lane58 | state.lane130;
		state.lane71 = state.lane15 & ~state.lane100;
		state.lane64 = state.lane100 | state.lane15;
		// lane15 ^ (lane100 | lane15) reduces to lane100 & ~lane15, here lane100 & ~(lane58 |
		// lane130).
		state.lane64 = state.lane15 ^ state.lane64;
		state.lane64 ^= state.lane57;
		state.lane60 = state.lane100 | state.lane15;
		state.lane60 = state.lane127 ^ state.lane60;
		state.lane20 = state.lane60 ^ state.lane20;
		state.lane60 = state.lane15 & ~state.lane100;
		state.lane60 = state.lane116 ^ state.lane60;
		state.lane60 &= ~state.lane57;
		// lane15 & ~lane58 reduces to lane130 & ~lane58. That is the value lane127 already held
		// from the start of this block, since nothing wrote lane127 in between.
		state.lane127 = state.lane15 & ~state.lane58;
		state.lane115 = state.lane127 ^ state.lane115;
		state.lane118 = state.lane127 ^ state.lane118;
		state.lane112 = state.lane118 ^ state.lane112;
		state.lane118 = state.lane57 & ~state.lane118;
		state.lane118 = state.lane92 ^ state.lane118;
		state.lane92 = state.lane100 | state.lane127;
		state.lane92 = state.lane116 ^ state.lane92;
		state.lane133 = state.lane92 ^ state.lane133;
		state.lane71 = state.lane127 ^ state.lane71;
		state.lane71 = state.lane57 | state.lane71;
		state.lane71 = state.lane90 ^ state.lane71;
		state.lane15 = state.lane100 | state.lane15;
		state.lane15 = state.lane6 ^ state.lane15;
		state.lane60 = state.lane15 ^ state.lane60;
		// Ends lane62's role as the shared selector: it is overwritten here after its last read as
		// that value.
		state.lane62 = state.lane131 & state.lane62;
		state.lane62 = state.lane132 ^ state.lane62;
		state.lane66 = state.lane62 | state.lane66;
		state.lane66 = state.lane67 ^ state.lane66;
		// lane135 takes its new value and is not assigned again. It later acts as a selector the
		// way lane62 did (lane135 | field, then XOR with a partner).
		state.lane135 = state.lane66 ^ state.lane135;
		state.lane66 = state.lane31 & state.lane135;
		// Reduces to lane31 & ~lane135.
		state.lane67 = state.lane31 & ~state.lane66;
		state.lane67 = state.lane30 | state.lane67;
		state.lane67 = state.lane32 & state.lane67;
		state.lane28 = state.lane66 ^ state.lane28;
		state.lane28 = state.lane32 & ~state.lane28;
		state.lane27 = state.lane28 ^ state.lane27;
		state.lane27 = state.lane134 | state.lane27;
		state.lane28 = state.lane66 & ~state.lane30;
		// Reduces to lane66 & lane30.
		state.lane28 = state.lane66 ^ state.lane28;
		state.lane66 = state.lane32 & state.lane28;
		// The previous line reads lane28 before this one overwrites it. Together they split lane32
		// into its bits inside and outside lane28.
		state.lane28 = state.lane32 & ~state.lane28;
		state.lane62 = state.lane135 ^ state.lane31;
		state.lane132 = state.lane30 | state.lane62;
		state.lane131 = state.lane30 | state.lane62;
		// lane62 ^ (lane30 | lane62) reduces to lane30 & ~lane62.
		state.lane131 = state.lane62 ^ state.lane131;
		state.lane131 = state.lane32 & ~state.lane131;
		state.lane15 = state.lane62 & ~state.lane30;
		state.lane15 = state.lane62 ^ state.lane15;
		state.lane66 = state.lane15 ^ state.lane66;
		state.lane67 = state.lane15 ^ state.lane67;
		state.lane29 = state.lane62 ^ state.lane29;
		state.lane131 = state.lane29 ^ state.lane131;
		state.lane131 = state.lane33 | state.lane131;
		state.lane131 = state.lane67 ^ state.lane131;
		state.lane131 = state.lane134 | state.lane131;
		state.lane67 = state.lane32 & state.lane29;
		// With the line above, this splits lane29 into its bits inside lane32 (kept in lane67) and
		// outside lane32 (kept in lane29).
		state.lane29 &= ~state.lane32;
		state.lane62 = state.lane30 | state.lane62;
		state.lane62 = state.lane135 ^ state.lane62;
		state.lane15 = state.lane135 & ~state.lane31;
		state.lane15 ^= state.lane30;
		state.lane29 = state.lane15 ^ state.lane29;
		state.lane6 = state.lane30 | state.lane135;
		state.lane6 = state.lane32 & ~state.lane6;
		state.lane6 = state.lane62 ^ state.lane6;
		state.lane6 &= ~state.lane33;
		state.lane62 = state.lane135 | state.lane31;
		state.lane90 = state.lane32 & state.lane62;
		state.lane90 = state.lane15 ^ state.lane90;
		state.lane6 = state.lane90 ^ state.lane6;
		// lane135 | lane31 with lane31 cleared reduces to lane135 & ~lane31.
		state.lane62 &= ~state.lane31;
		state.lane67 = state.lane62 ^ state.lane67;
		state.lane67 = state.lane33 | state.lane67;
		state.lane67 = state.lane66 ^ state.lane67;
		state.lane67 = state.lane134 & state.lane67;
		state.lane141 = state.lane135 | state.lane141;
		state.lane141 = state.lane137 ^ state.lane141;
		// lane136 takes its new value and, together with lane87 and lane83, drives the block
		// below.
		state.lane136 = state.lane141 ^ state.lane136;
		state.lane141 = state.lane125 | state.lane136;
		state.lane112 = state.lane136 & ~state.lane112;
		state.lane112 = state.lane121 ^ state.lane112;
		state.lane97 = state.lane136 & state.lane97;
		state.lane97 = state.lane109 ^ state.lane97;
		state.lane97 |= state.lane83;
		state.lane109 = state.lane136 & ~state.lane87;
		// lane87 | (lane136 & ~lane87) reduces to lane87 | lane136, the value lane115 receives a
		// few lines down.
		state.lane121 = state.lane87 | state.lane109;
		state.lane101 = state.lane136 & ~state.lane101;
		state.lane101 = state.lane133 ^ state.lane101;
		state.lane120 = state.lane136 & ~state.lane120;
		state.lane120 = state.lane115 ^ state.lane120;
		state.lane120 = state.lane83 | state.lane120;
		state.lane115 = state.lane87 | state.lane136;
		state.lane124 = state.lane136 & state.lane124;
		state.lane124 = state.lane119 ^ state.lane124;
		state.lane97 = state.lane124 ^ state.lane97;
		// This is the only update of lane41; every read of lane41 above saw its pre-call value.
		state.lane41 = state.lane97 ^ state.lane41;
		state.lane60 = state.lane136 & ~state.lane60;
		state.lane60 = state.lane118 ^ state.lane60;
		state.lane120 = state.lane60 ^ state.lane120;
		state.lane120 ^= state.lane31;
		state.lane60 = state.lane136 & state.lane87;
		state.lane118 = state.lane87 & ~state.lane136;
		state.lane97 = state.lane125 & ~state.lane118;
		// lane87 & ~(lane87 & ~lane136) reduces to lane87 & lane136, the same value stored in
		// lane60 three lines up.
		state.lane124 = state.lane87 & ~state.lane118;
		// lane20 here is lane58 | lane57 XORed with lane60 earlier, and this chain carries it into
		// lane98.
		state.lane20 = state.lane136 & state.lane20;
		state.lane20 = state.lane64 ^ state.lane20;
		state.lane20 = state.lane83 | state.lane20;
		state.lane20 = state.lane101 ^ state.lane20;
		state.lane98 = state.lane20 ^ state.lane98;
		state.lane104 = state.lane136 & state.lane104;
		state.lane104 = state.lane71 ^ state.lane104;
		state.lane104 &= ~state.lane83;
		state.lane104 = state.lane112 ^ state.lane104;
		// lane108 takes its new value; the lane54 and lane78 steps below pair it with other new
		// values.
		state.lane108 = state.lane104 ^ state.lane108;
		state.lane104 = state.lane136 ^ state.lane87;
		state.lane139 = state.lane135 | state.lane139;
		state.lane139 = state.lane143 ^ state.lane139;
		state.lane144 = state.lane139 ^ state.lane144;
		state.lane139 = state.lane135 & ~state.lane30;
		state.lane139 = state.lane31 ^ state.lane139;
		state.lane28 = state.lane139 ^ state.lane28;
		state.lane139 = state.lane30 | state.lane135;
		state.lane139 = state.lane135 ^ state.lane139;
		state.lane143 = state.lane32 & ~state.lane139;
		state.lane143 = state.lane132 ^ state.lane143;
		state.lane143 = state.lane33 | state.lane143;
		state.lane146 = state.lane135 | state.lane146;
		state.lane146 = state.lane147 ^ state.lane146;
		// lane148 takes its new value. The lines below use it to mask results mostly taken from
		// the lane126 block.
		state.lane148 = state.lane146 ^ state.lane148;
		state.lane93 = state.lane148 & state.lane93;
		state.lane93 = state.lane117 ^ state.lane93;
		state.lane93 = state.lane84 & state.lane93;
		state.lane73 = state.lane148 & state.lane73;
		state.lane73 = state.lane102 ^ state.lane73;
		state.lane73 |= state.lane84;
		state.lane105 = state.lane148 & state.lane105;
		state.lane105 = state.lane10 ^ state.lane105;
		state.lane105 = state.lane84 | state.lane105;
		state.lane81 = state.lane148 & state.lane81;
		state.lane81 = state.lane128 ^ state.lane81;
		state.lane81 &= ~state.lane84;
		state.lane114 = state.lane148 & state.lane114;
		state.lane114 = state.lane111 ^ state.lane114;
		state.lane105 = state.lane114 ^ state.lane105;
		state.lane39 = state.lane105 ^ state.lane39;
		state.lane16 = state.lane148 & ~state.lane16;
		state.lane16 = state.lane153 ^ state.lane16;
		state.lane73 = state.lane16 ^ state.lane73;
		state.lane54 = state.lane73 ^ state.lane54;
		state.lane73 = state.lane108 & ~state.lane54;
		// Reduces to lane108 & lane54.
		state.lane73 = state.lane108 ^ state.lane73;
		state.lane153 = state.lane54 | state.lane108;
		state.lane105 = state.lane108 ^ state.lane54;
		state.lane114 = state.lane108 & ~state.lane54;
		state.lane93 = state.lane16 ^ state.lane93;
		state.lane95 = state.lane93 ^ state.lane95;
		state.lane91 = state.lane148 & state.lane91;
		state.lane91 = state.lane65 ^ state.lane91;
		state.lane81 = state.lane91 ^ state.lane81;
		state.lane78 = state.lane81 ^ state.lane78;
		state.lane81 = state.lane108 | state.lane78;
		state.lane91 = state.lane108 & ~state.lane78;
		// Applies the selector pattern with lane135: lane150's pre-call value is masked, XORed
		// with lane151 and folded into lane123.
		state.lane150 &= ~state.lane135;
		state.lane150 = state.lane151 ^ state.lane150;
		state.lane123 = state.lane150 ^ state.lane123;
		state.lane150 = state.lane122 & state.lane123;
		state.lane151 = state.lane19 ^ state.lane123;
		state.lane65 = state.lane122 & state.lane151;
		state.lane93 = state.lane19 & ~state.lane123;
		state.lane16 = state.lane123 | state.lane93;
		state.lane111 = state.lane19 | state.lane123;
		state.lane128 = state.lane123 & ~state.lane19;
		// lane123 & ~(lane123 & ~lane19) reduces to lane123 & lane19. Likewise lane16 above is
		// lane123 | lane19, the same value as lane111.
		state.lane10 = state.lane123 & ~state.lane128;
		state.lane102 = state.lane23 & ~state.lane128;
		state.lane117 = state.lane135 & ~state.lane30;
		state.lane146 = state.lane117 & ~state.lane32;
		state.lane146 = state.lane33 | state.lane146;
		state.lane146 = state.lane29 ^ state.lane146;
		state.lane27 = state.lane146 ^ state.lane27;
		state.lane149 = state.lane27 ^ state.lane149;
		state.lane11 = state.lane149 & ~state.lane11;
		state.lane11 = state.lane113 ^ state.lane11;
		// This is the second update of lane96, which already took one XOR earlier, so that earlier
		// value is still part of the result.
		state.lane96 = state.lane11 ^ state.lane96;
		state.lane11 = state.lane96 & ~state.lane98;
		state.lane113 = state.lane95 | state.lane96;
		state.lane27 = state.lane96 & state.lane98;
		state.lane77 = state.lane149 & ~state.lane77;
		state.lane77 = state.lane107 ^ state.lane77;
		state.lane77 ^= state.lane135;
		state.lane107 = state.lane77 & state.lane120;
		state.lane129 = state.lane149 & ~state.lane129;
		state.lane129 = state.lane89 ^ state.lane129;
		// This is the second update of lane72, whose first new value drove the large block near
		// the top.
		state.lane72 = state.lane129 ^ state.lane72;
		state.lane129 = state.lane72 & ~state.lane108;
		state.lane89 = state.lane108 | state.lane72;
		state.lane70 = state.lane149 & state.lane70;
		state.lane70 = state.lane12 ^ state.lane70;
		// This is the second update of lane142, on top of the value it took before the lane142
		// block.
		state.lane142 = state.lane70 ^ state.lane142;
		state.lane70 = state.lane142 & ~state.lane54;
		state.lane12 = state.lane54 | state.lane142;
		state.lane117 = state.lane32 & state.lane117;
		state.lane117 = state.lane139 ^ state.lane117;
		state.lane117 = state.lane33 | state.lane117;
		state.lane117 = state.lane28 ^ state.lane117;
		state.lane67 = state.lane117 ^ state.lane67;
		// lane24 takes its new value and is the pivot for the long block below, combined mainly
		// with lane19, lane123, lane122, lane74 and lane25.
		state.lane24 = state.lane67 ^ state.lane24;
		state.lane67 = state.lane24 & ~state.lane111;
		// lane111 is lane19 | lane123 at this point, so lane67 = lane122 & lane24 & ~(lane19 |
		// lane123).
		state.lane67 = state.lane122 & state.lane67;
		state.lane28 = state.lane24 & ~state.lane123;
		state.lane28 = state.lane122 | state.lane28;
		state.lane111 ^= state.lane24;
		state.lane67 = state.lane111 ^ state.lane67;
		state.lane139 = state.lane24 & state.lane19;
		state.lane139 = state.lane123 ^ state.lane139;
		state.lane139 = state.lane122 & state.lane139;
		state.lane146 = state.lane24 & ~state.lane128;
		state.lane146 = state.lane93 ^ state.lane146;
		state.lane29 = state.lane122 & state.lane146;
		state.lane29 = state.lane10 ^ state.lane29;
		state.lane147 = state.lane24 & state.lane16;
		state.lane147 = state.lane19 ^ state.lane147;
		state.lane150 = state.lane147 ^ state.lane150;
		state.lane150 = state.lane23 & state.lane150;
		state.lane147 = state.lane74 | state.lane24;
		state.lane132 = state.lane25 | state.lane147;
		state.lane147 = state.lane25 | state.lane147;
		// lane24 ^ (lane25 | lane74 | lane24) reduces to (lane25 | lane74) & ~lane24.
		state.lane147 = state.lane24 ^ state.lane147;
		state.lane112 = state.lane24 & ~state.lane19;
		state.lane112 = state.lane151 ^ state.lane112;
		state.lane71 = state.lane122 & state.lane112;
		// With the line above, this splits lane112 into its bits inside lane122 (kept in lane71)
		// and outside it (kept in lane112).
		state.lane112 &= ~state.lane122;
		state.lane20 = state.lane24 & ~state.lane10;
		state.lane20 = state.lane123 ^ state.lane20;
		state.lane101 = state.lane24 & state.lane74;
		state.lane64 = state.lane101 & ~state.lane19;
		state.lane64 = state.lane1 ^ state.lane64;
		state.lane64 &= ~state.lane52;
		state.lane119 = state.lane101 & ~state.lane25;
		state.lane133 = state.lane101 ^ state.lane25;
		state.lane133 |= state.lane19;
		state.lane133 = state.lane101 ^ state.lane133;
		state.lane133 = state.lane52 | state.lane133;
		state.lane137 = state.lane24 & ~state.lane128;
		state.lane137 = state.lane128 ^ state.lane137;
		state.lane137 &= ~state.lane122;
		state.lane137 = state.lane146 ^ state.lane137;
		state.lane102 = state.lane137 ^ state.lane102;
		state.lane137 = state.lane74 ^ state.lane24;
		state.lane132 = state.lane137 ^ state.lane132;
		state.lane146 = state.lane19 & state.lane132;
		state.lane146 = state.lane52 | state.lane146;
		// The line above reads lane132 before this one overwrites it. Together they split lane19
		// into its bits inside and outside lane132.
		state.lane132 = state.lane19 & ~state.lane132;
		state.lane66 = state.lane25 | state.lane137;
		state.lane62 = state.lane66 | state.lane19;
		state.lane62 = state.lane147 ^ state.lane62;
		state.lane133 = state.lane62 ^ state.lane133;
		state.lane133 = state.lane144 & state.lane133;
		state.lane66 &= ~state.lane19;
		state.lane62 = state.lane24 & ~state.lane74;
		state.lane82 = state.lane62 ^ state.lane82;
		state.lane82 &= ~state.lane52;
		state.lane147 = state.lane62 ^ state.lane25;
		state.lane62 = state.lane24 & ~state.lane62;
		state.lane62 = state.lane25 | state.lane62;
		state.lane62 = state.lane101 ^ state.lane62;
		state.lane62 = state.lane19 & ~state.lane62;
		state.lane62 = state.lane137 ^ state.lane62;
		state.lane90 = state.lane24 & state.lane128;
		// Reduces to lane128 & ~lane24.
		state.lane90 = state.lane128 ^ state.lane90;
		state.lane90 = state.lane122 & ~state.lane90;
		state.lane90 = state.lane111 ^ state.lane90;
		state.lane150 = state.lane90 ^ state.lane150;
		state.lane90 = state.lane24 & ~state.lane19;
		state.lane90 = state.lane123 ^ state.lane90;
		state.lane112 = state.lane90 ^ state.lane112;
		state.lane112 = state.lane23 & ~state.lane112;
		state.lane111 = state.lane122 & ~state.lane90;
		state.lane111 = state.lane20 ^ state.lane111;
		state.lane111 = state.lane23 & state.lane111;
		state.lane20 = state.lane24 & ~state.lane151;
		// Reduces to lane151 | lane24.
		state.lane20 = state.lane151 ^ state.lane20;
		state.lane65 = state.lane20 ^ state.lane65;
		state.lane65 = state.lane23 & ~state.lane65;
		state.lane65 = state.lane29 ^ state.lane65;
		state.lane65 = state.lane86 | state.lane65;
		state.lane20 = state.lane122 & ~state.lane20;
		state.lane29 = state.lane24 & ~state.lane93;
		state.lane29 = state.lane151 ^ state.lane29;
		state.lane29 = state.lane122 | state.lane29;
		state.lane29 = state.lane90 ^ state.lane29;
		state.lane111 = state.lane29 ^ state.lane111;
		state.lane65 = state.lane111 ^ state.lane65;
		// This is the second update of lane26, following the XOR near the top.
		state.lane26 = state.lane65 ^ state.lane26;
		state.lane113 = state.lane26 & state.lane113;
		state.lane65 = state.lane24 & ~state.lane19;
		state.lane65 = state.lane10 ^ state.lane65;
		state.lane10 = state.lane122 & ~state.lane65;
		state.lane10 = state.lane65 ^ state.lane10;
		state.lane65 = state.lane24 & state.lane123;
		state.lane65 = state.lane151 ^ state.lane65;
		state.lane151 = state.lane122 & state.lane65;
		state.lane151 = state.lane19 ^ state.lane151;
		state.lane151 = state.lane23 & state.lane151;
		state.lane151 = state.lane139 ^ state.lane151;
		state.lane151 = state.lane86 | state.lane151;
		state.lane28 = state.lane65 ^ state.lane28;
		state.lane112 = state.lane28 ^ state.lane112;
		state.lane151 = state.lane112 ^ state.lane151;
		// lane75 takes its new value and is combined with lane72, lane108 and lane78 in the block
		// below.
		state.lane75 = state.lane151 ^ state.lane75;
		state.lane151 = state.lane72 & ~state.lane75;
		// lane72 & ~(lane72 & ~lane75) reduces to lane72 & lane75.
		state.lane112 = state.lane72 & ~state.lane151;
		state.lane89 = state.lane151 ^ state.lane89;
		state.lane89 &= ~state.lane78;
		state.lane89 = state.lane75 ^ state.lane89;
		state.lane28 = state.lane108 | state.lane151;
		state.lane28 = state.lane72 ^ state.lane28;
		state.lane28 = state.lane78 | state.lane28;
		state.lane65 = state.lane108 | state.lane151;
		state.lane139 = state.lane151 & ~state.lane108;
		state.lane111 = state.lane75 & ~state.lane72;
		state.lane29 = state.lane108 | state.lane111;
		// Computes the same lane108 | lane111 value lane29 got on the line above; the two copies
		// then take separate paths.
		state.lane90 = state.lane108 | state.lane111;
		state.lane90 = state.lane112 ^ state.lane90;
		state.lane112 = state.lane72 | state.lane111;
		state.lane29 = state.lane112 ^ state.lane29;
		state.lane29 = state.lane78 | state.lane29;
		state.lane112 &= ~state.lane108;
		state.lane112 = state.lane75 ^ state.lane112;
		state.lane29 = state.lane112 ^ state.lane29;
		state.lane111 &= ~state.lane108;
		state.lane111 = state.lane151 ^ state.lane111;
		state.lane91 = state.lane111 ^ state.lane91;
		state.lane111 = state.lane72 | state.lane75;
		state.lane129 = state.lane111 ^ state.lane129;
		state.lane111 = state.lane78 & ~state.lane129;
		state.lane111 = state.lane75 ^ state.lane111;
		state.lane28 = state.lane129 ^ state.lane28;
		state.lane129 = state.lane75 ^ state.lane108;
		state.lane151 = state.lane129 | state.lane78;
		state.lane151 = state.lane139 ^ state.lane151;
		// The same lane129 | lane78 value was stored in lane151 two lines up; here it is kept in
		// lane129 itself.
		state.lane129 |= state.lane78;
		state.lane129 = state.lane90 ^ state.lane129;
		state.lane90 = state.lane75 ^ state.lane72;
		state.lane65 = state.lane90 ^ state.lane65;
		state.lane81 = state.lane65 ^ state.lane81;
		state.lane65 = state.lane24 & state.lane16;
		state.lane20 = state.lane65 ^ state.lane20;
		state.lane20 = state.lane23 & state.lane20;
		state.lane20 = state.lane67 ^ state.lane20;
		state.lane20 &= ~state.lane86;
		state.lane20 = state.lane102 ^ state.lane20;
		// lane38 takes its new value. None of the fields derived from it on the following lines is
		// read again in this method, so each keeps that value when permute returns.
		state.lane38 = state.lane20 ^ state.lane38;
		// lane38 & ~lane39 goes into two fields and lane38 & lane39 into three over these lines,
		// and none of them changes afterwards.
		state.lane20 = state.lane38 & ~state.lane39;
		state.lane102 = state.lane38 & ~state.lane39;
		state.lane67 = state.lane38 & state.lane39;
		state.lane65 = state.lane38 & state.lane39;
		state.lane90 = state.lane38 & state.lane41;
		state.lane139 = state.lane39 ^ state.lane38;
		state.lane139 = state.lane41 & state.lane139;
		state.lane112 = state.lane38 & state.lane39;
		state.lane16 = state.lane24 & state.lane16;
		state.lane16 = state.lane93 ^ state.lane16;
		state.lane71 = state.lane16 ^ state.lane71;
		state.lane71 = state.lane23 & ~state.lane71;
		state.lane71 = state.lane10 ^ state.lane71;
		state.lane71 &= ~state.lane86;
		state.lane71 = state.lane150 ^ state.lane71;
		// lane152 takes its new value; this method does not read it again.
		state.lane152 = state.lane71 ^ state.lane152;
		state.lane71 = state.lane74 & ~state.lane24;
		// (lane74 & ~lane24) | lane24 reduces to lane74 | lane24.
		state.lane150 = state.lane71 | state.lane24;
		state.lane10 = state.lane150 & ~state.lane25;
		state.lane10 = state.lane74 ^ state.lane10;
		state.lane66 = state.lane10 ^ state.lane66;
		state.lane146 = state.lane66 ^ state.lane146;
		state.lane133 = state.lane146 ^ state.lane133;
		// Compound XOR with the fixed mask lane30.
		state.lane133 ^= state.lane30;
		// lane120 | lane133 is stored twice and lane133 & ~lane120 twice on these lines. None of
		// these four fields is read again in this method.
		state.lane146 = state.lane120 | state.lane133;
		state.lane66 = state.lane133 & ~state.lane120;
		state.lane16 = state.lane120 | state.lane133;
		state.lane93 = state.lane133 & ~state.lane120;
		state.lane132 = state.lane10 ^ state.lane132;
		state.lane150 &= ~state.lane25;
		state.lane150 &= ~state.lane19;
		state.lane150 = state.lane119 ^ state.lane150;
		state.lane150 = state.lane144 & ~state.lane150;
		state.lane8 = state.lane71 ^ state.lane8;
		state.lane8 |= state.lane19;
		state.lane8 = state.lane25 ^ state.lane8;
		state.lane8 = state.lane52 | state.lane8;
		state.lane119 = state.lane25 | state.lane71;
		state.lane119 = state.lane74 ^ state.lane119;
		state.lane128 = state.lane19 & state.lane119;
		state.lane128 = state.lane147 ^ state.lane128;
		state.lane128 &= ~state.lane52;
		state.lane128 = state.lane62 ^ state.lane128;
		state.lane119 &= ~state.lane19;
		state.lane119 = state.lane137 ^ state.lane119;
		state.lane8 = state.lane119 ^ state.lane8;
		state.lane119 = state.lane71 & ~state.lane25;
		// Reduces to lane71 & lane25.
		state.lane119 = state.lane71 ^ state.lane119;
		state.lane119 = state.lane19 & state.lane119;
		state.lane119 = state.lane1 ^ state.lane119;
		state.lane64 = state.lane119 ^ state.lane64;
		state.lane64 = state.lane144 & ~state.lane64;
		state.lane64 = state.lane128 ^ state.lane64;
		// lane94 takes the last new value of the method. The next five lines derive their values
		// from lane94 and lane95 alone.
		state.lane94 = state.lane64 ^ state.lane94;
		// lane94 & ~lane95 goes into two fields and lane94 & lane95 into two, next to their XOR in
		// lane128. None of them changes before the method returns.
		state.lane64 = state.lane94 & ~state.lane95;
		state.lane128 = state.lane95 ^ state.lane94;
		state.lane119 = state.lane94 & ~state.lane95;
		state.lane1 = state.lane94 & state.lane95;
		state.lane62 = state.lane94 & state.lane95;
		state.lane15 = state.lane25 | state.lane71;
		// This is the last statement: lane15 = lane137 ^ (lane25 | lane71), where lane137 is
		// lane74 ^ lane24 and lane71 is lane74 & ~lane24.
		state.lane15 = state.lane137 ^ state.lane15;
	}
}
