// Stand-in for Google Mobile Ads' RewardedVideoAdListener: rewarded video callbacks, under the short names the callers implement.
package unnamed;

public interface RewardedVideoAdListener {
    void a(RewardItem reward);

    void c();

    void v_();

    void b();

    void w_();

    void e();

    void a(int errorCode); // failed to load

    void f();
}
