/*
 * Declares the callbacks the game makes to its platform for banner and interstitial ads, billing
 * checks and purchase requests.
 */
package ui;

public interface ActionResolver {

	public void bindServo();

	public void turnOffAds();

	public void showBanner();

	public void hideBanner();

	
	public void buildInterstitial();
	

	public void showInterstitial();

	public int checkBilling();

	
	public boolean checkInterstitial();
	

	public void purrReq();

	public void qPurr();

	public void consumeP();

}
