/*
 * Supplies the three onboarding pages to the ViewPager. getItem builds a new fragment for a
 * position only when FragmentPagerAdapter holds none for it yet.
 */
package io.ralsavan.traversal.ui.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class InstructionPagerAdapter extends FragmentPagerAdapter {

	InstructionPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0, and any position other than 1 or 2, gets the first page.
		switch (position) {
			case 1:
				return new SecondInstructionFragment();
			case 2:
				return new ThirdInstructionFragment();

			default:
				return new FirstInstructionFragment();
		}
	}

	@Override
	public int getCount() {
		// Keep this in step with the cases in getItem.
		return 3;
	}
}
