/*
 * Callback for the press and the release of an item in a LoopScrollMenu.
 */
package com.welnetia.levelselect;

public interface ILoopScrollMenuListener {
	public void onMenuItemPressed(final LoopScrollMenu pLoopScrollMenu);
	public void onMenuItemReleased(final LoopScrollMenu pLoopScrollMenu);
}
