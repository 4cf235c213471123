/*
 * Mutable holder of many 64-bit fields and nothing else. It has no methods and no constructor
 * logic, so every field starts at zero. The class is package-private and final, and only code in
 * this package can read or write its fields. The fields are not synchronised, so one instance must
 * not be used by two threads at once.
 */
package unnamed;

// The 64-bit words that KeccakPermutation, PermutationRound and BitsliceRound read and rewrite in place.
final class KeccakState {

    long A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a, b, c, d;
    long e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z;
    long aA, aB, aC, aD, aE, aF, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX;
    long aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au;
    long av, aw, ax, ay, az, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR;
    long bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo;
    long bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl;
    long cm, cn, co, cp;
    /**
     * lane0 to lane153 run without a gap, 154 fields in all.
     */
    long lane0, lane1, lane2, lane3, lane4, lane5, lane6, lane7, lane8, lane9, lane10, lane11;
    long lane12, lane13, lane14, lane15, lane16, lane17, lane18, lane19, lane20, lane21, lane22;
    long lane23, lane24, lane25, lane26, lane27, lane28, lane29, lane30, lane31, lane32, lane33;
    long lane34, lane35, lane36, lane37, lane38, lane39, lane40, lane41, lane42, lane43, lane44;
    long lane45, lane46, lane47, lane48, lane49, lane50, lane51, lane52, lane53, lane54, lane55;
    long lane56, lane57, lane58, lane59, lane60, lane61, lane62, lane63, lane64, lane65, lane66;
    long lane67, lane68, lane69, lane70, lane71, lane72, lane73, lane74, lane75, lane76, lane77;
    long lane78, lane79, lane80, lane81, lane82, lane83, lane84, lane85, lane86, lane87, lane88;
    long lane89, lane90, lane91, lane92, lane93, lane94, lane95, lane96, lane97, lane98, lane99;
    long lane100, lane101, lane102, lane103, lane104, lane105, lane106, lane107, lane108, lane109;
    long lane110, lane111, lane112, lane113, lane114, lane115, lane116, lane117, lane118, lane119;
    long lane120, lane121, lane122, lane123, lane124, lane125, lane126, lane127, lane128, lane129;
    long lane130, lane131, lane132, lane133, lane134, lane135, lane136, lane137, lane138, lane139;
    long lane140, lane141, lane142, lane143, lane144, lane145, lane146, lane147, lane148, lane149;
    long lane150, lane151, lane152, lane153;
    /**
     * Unlike the lane fields, not every number in this word range has a field.
     */
    long word0, word1, word2, word3, word4, word5, word6, word7, word8, word9, word10, word11;
    long word12, word13, word14, word15, word16, word17, word18, word19, word20, word21, word22;
    long word23, word24, word25, word26, word27, word28, word29, word30, word31, word32, word33;
    long word34, word35, word36, word37, word39, word40, word41, word43, word45, word46, word47;
    long word48, word49, word50, word52, word53, word54, word55, word56, word57, word58, word59;
    long word60, word61, word62, word63, word64, word65, word66, word67, word68, word69, word70;
    long word71, word72, word73, word74, word75, word76, word77, word78, word79, word80, word81;
    long word82, word83, word84, word85, word86, word87, word88, word89, word90, word91, word92;
    long word93, word94, word95, word96, word97, word98, word99, word100, word101, word102, word103;
    long word104, word105, word106, word107, word108, word109, word110, word111, word112, word113;
    long word114, word115, word116, word117, word118, word119, word120, word121, word122, word123;
    long word124, word125, word126, word127, word128, word129, word130, word131, word132, word133;
    long word134, word135, word136, word137, word138, word139, word140, word141, word142, word143;
    long word144, word145, word146, word147, word148, word149, word150, word151, word152, word153;
    long word154, word155, word156, word157, word158, word159, word160, word161, word162, word163;
    long word164, word165, word166, word167, word168, word169, word170, word171, word172, word173;
    long word174, word175, word176, word177, word178;
}
