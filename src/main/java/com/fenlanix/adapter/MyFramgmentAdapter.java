package com.fenlanix.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.fenlanix.upxueche.activity.SubjectFragment;

import java.util.List;

/**
 * The list and fm are set only by the two-argument constructor, and every override below reads
 * them.
 */
public class MyFramgmentAdapter extends FragmentStatePagerAdapter {
	List<SubjectFragment> listSubjectFragments;
	FragmentManager fm;

	public MyFramgmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public MyFramgmentAdapter(FragmentManager fm,List<SubjectFragment> fragments){
		super(fm);
		this.listSubjectFragments  = fragments;
		this.fm =fm;
	}
	

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
		// the old ones.
		return POSITION_NONE;
	}
	
	@Override
     public Parcelable saveState() {
     	return super.saveState();
	  }

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
		// After a rotation the framework brings back the pages shown before ("f" + position); they
		// take the places of the new ones, so getItem returns the page on screen. A list that has
		// since shrunk (a question left the error set) keeps only the pages it still has.
		Bundle bundle = (Bundle) state;
		for (String key : bundle.keySet()) {
			if (key.startsWith("f") && Integer.parseInt(key.substring(1)) < getCount()) {
				listSubjectFragments.set(Integer.parseInt(key.substring(1)), (SubjectFragment) fm.getFragment(bundle, key));
			}
		}
	}
	

	@Override
	public Fragment getItem(int position) {
		return listSubjectFragments.get(position); 
	}

	

	@Override
	public int getCount() {
		return listSubjectFragments.size();
	}
	
	@Override
	public SubjectFragment instantiateItem(ViewGroup container, int position) {
		SubjectFragment fragment = (SubjectFragment) super.instantiateItem(container, position);
	    // Each page is shown on attach and hidden on detach.
	    fm.beginTransaction().show(fragment).commit();
	    return fragment;
	}
	 @Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		 // This hides the fragment and does not call super, so the fragment is not removed from
		 // the manager.
		 SubjectFragment fragment = listSubjectFragments.get(position);
		fm.beginTransaction().hide(fragment).commit();
	}

}
