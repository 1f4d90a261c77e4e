// Stand-in for the Mobile Ads SDK ad component.
package component;

public class AdComponent {}
