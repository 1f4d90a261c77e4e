// Stand-in for a Mobile Ads SDK target that descriptions apply to.
package target;

public class ApplyTarget {}
