// Stand-in for Google Mobile Ads' RewardItem: the reward a watched rewarded video earns.
package unnamed;

public interface RewardItem {
}
