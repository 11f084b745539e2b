/*
 * Shows the exam home tab: it inflates the qlj_tab_monitor layout, attaches one shared click
 * listener to every tile and marks the stored licence type by swapping one of four icons. A click
 * on one of the four type tiles clears all icons, highlights the chosen one and saves "1" to "4"
 * through PreferredTools, which setImg reads back the next time the view is built. Every other
 * tile starts an activity, with extras that pick the subject or title, or opens a Constant link
 * through PreferredTools.StartHtmlViewActivity. onCreateView must assign context and v before
 * initview runs, because the lookups and the preference read depend on them.
 */
package com.fenlanix.BelowFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlanix.mnks.BmxzActivity;
import com.fenlanix.mnks.SubThreeActivity;
import com.fenlanix.mnks.SubTwoActivity;
import com.fenlanix.mnks.SubjectHomeActivity;
import com.fenlanix.mnks.XsjkActivity;
import com.fenlanix.mnks.XsjkToFlfgActivity;
import com.fenlanix.mnks.XsjkToSyjqActivity;
import com.fenlanix.tool.PSTools;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.Constant;

public class MnksNativeFragment extends Fragment {

	/**
	 * Root of the inflated layout that every findViewById in initview goes through, so it is
	 * assigned before initview is called; the onClick parameter also named v shadows it inside the
	 * listener.
	 */
	private View v;
	private LinearLayout xiaoche, huoche, keche, motuoche;
	private LinearLayout baomin, sub_One, sub_Two, sub_Three, sub_Four, xinshou,
			shiyong, falv, xcmn, xcdt, stfx, xcsp;
	private ImageView xiaoche_img, huoche_img, keche_img, motuoche_img;
	/**
	 * Host activity captured in onCreateView, then used for preference reads and writes, intents
	 * and HTML links.
	 */
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Inflating with a null root means the layout's own root layout_* attributes are not
		// applied against the container.
		v = inflater.inflate(R.layout.qlj_tab_monitor, null);
		initview();
		return v;
	}

	/**
	 * Each id must exist in qlj_tab_monitor, because findViewById returns null for a missing one
	 * and the following setOnClickListener would then throw NullPointerException.
	 */
	private void initview() {
		xiaoche = (LinearLayout) v.findViewById(R.id.xiaoche);
		huoche = (LinearLayout) v.findViewById(R.id.huoche);
		keche = (LinearLayout) v.findViewById(R.id.keche);
		motuoche = (LinearLayout) v.findViewById(R.id.motuoche);

		xiaoche.setOnClickListener(listener);
		huoche.setOnClickListener(listener);
		keche.setOnClickListener(listener);
		motuoche.setOnClickListener(listener);

		xiaoche_img = (ImageView) v.findViewById(R.id.xiaoche_img);
		huoche_img = (ImageView) v.findViewById(R.id.huoche_img);
		keche_img = (ImageView) v.findViewById(R.id.keche_img);
		motuoche_img = (ImageView) v.findViewById(R.id.motuoche_img);

		baomin = (LinearLayout) v.findViewById(R.id.baomin);
		sub_One = (LinearLayout) v.findViewById(R.id.sub_One);
		sub_Two = (LinearLayout) v.findViewById(R.id.sub_Two);
		sub_Three = (LinearLayout) v.findViewById(R.id.sub_Three);
		sub_Four = (LinearLayout) v.findViewById(R.id.sub_Four);
		xinshou = (LinearLayout) v.findViewById(R.id.xinshou);
		shiyong = (LinearLayout) v.findViewById(R.id.shiyong);
		falv = (LinearLayout) v.findViewById(R.id.falv);
		xcmn = (LinearLayout) v.findViewById(R.id.xcmn);
		xcdt = (LinearLayout) v.findViewById(R.id.xcdt);
		stfx = (LinearLayout) v.findViewById(R.id.stfx);
		xcsp = (LinearLayout) v.findViewById(R.id.xcsp);
		xcmn.setOnClickListener(listener);
		xcdt.setOnClickListener(listener);
		stfx.setOnClickListener(listener);
		xcsp.setOnClickListener(listener);

		baomin.setOnClickListener(listener);
		sub_One.setOnClickListener(listener);
		sub_Two.setOnClickListener(listener);
		sub_Three.setOnClickListener(listener);
		sub_Four.setOnClickListener(listener);
		xinshou.setOnClickListener(listener);
		shiyong.setOnClickListener(listener);
		falv.setOnClickListener(listener);

		// Runs last because it needs all four ImageViews assigned above.
		setImg();
	}

	/**
	 * Resets all four icons, then highlights the one matching the stored id; for example a stored
	 * "3" gives keche_img the bus image while the other three keep their flags, and any value
	 * other than "1" to "4" leaves all four at their defaults.
	 */
	private void setImg() {
		setdefaultImg();
		String car = PreferredTools.getLicenseTypeID(context);
		if (car.equals("1")) {
			xiaoche_img.setImageResource(R.drawable.imgbtn_car_selected);
		} else if (car.equals("2")) {
			huoche_img.setImageResource(R.drawable.imgbtn_truck_selected);
		} else if (car.equals("3")) {
			keche_img.setImageResource(R.drawable.imgbtn_bus_selected);
		} else if (car.equals("4")) {
			motuoche_img.setImageResource(R.drawable.imgbtn_motor_selected);
		}
	}

	/**
	 * Each icon gets its own unselected flag; the callers run this first so that at most one icon
	 * shows as selected.
	 */
	private void setdefaultImg() {
		xiaoche_img.setImageResource(R.drawable.ic_car_flag);
		huoche_img.setImageResource(R.drawable.ic_car_flag1);
		keche_img.setImageResource(R.drawable.ic_car_flag2);
		motuoche_img.setImageResource(R.drawable.ic_car_flag3);
	}

	/**
	 * Single listener for every tile, dispatched on the clicked view's id; an id with no case does
	 * nothing.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.xiaoche:
				// Clearing first removes the previous highlight, and the "1" stored next is the
				// same code setImg compares against.
				setdefaultImg();
				xiaoche_img.setImageResource(R.drawable.imgbtn_car_selected);
				PreferredTools.setLicenseTypeID(context, "1");
				PSTools.messageBox(getActivity(), "设置小车成功");
				break;
			case R.id.huoche:
				setdefaultImg();
				huoche_img.setImageResource(R.drawable.imgbtn_truck_selected);
				PreferredTools.setLicenseTypeID(context, "2");
				PSTools.messageBox(getActivity(), "设置货车成功");
				break;
			case R.id.keche:
				setdefaultImg();
				keche_img.setImageResource(R.drawable.imgbtn_bus_selected);
				PreferredTools.setLicenseTypeID(context, "3");
				PSTools.messageBox(getActivity(), "设置客车成功");
				break;
			case R.id.motuoche:
				setdefaultImg();
				motuoche_img.setImageResource(R.drawable.imgbtn_motor_selected);
				PreferredTools.setLicenseTypeID(context, "4");
				PSTools.messageBox(getActivity(), "设置摩托车成功");
				break;
			// Opens BmxzActivity with no extras.
			case R.id.baomin:
				Intent baominIntent = new Intent(context, BmxzActivity.class);
				startActivity(baominIntent);
				break;
			// sub_One and sub_Four both open SubjectHomeActivity and differ only in the "km"
			// extra, 1 here and 2 below; sub_Two and sub_Three each have their own activity.
			case R.id.sub_One:
				Intent subOneIntent = new Intent(context,
						SubjectHomeActivity.class);
				subOneIntent.putExtra("km", 1);
				startActivity(subOneIntent);
				break;
			case R.id.sub_Two:
				Intent subTwoIntent = new Intent(context, SubTwoActivity.class);
				startActivity(subTwoIntent);
				break;
			case R.id.sub_Three:
				Intent subThreeIntent = new Intent(context,
						SubThreeActivity.class);
				startActivity(subThreeIntent);
				break;
			case R.id.sub_Four:
				Intent subFourIntent = new Intent(context,
						SubjectHomeActivity.class);
				subFourIntent.putExtra("km", 2);
				startActivity(subFourIntent);
				break;
			// The three guide tiles each pass a fixed "title" string extra to their activity.
			case R.id.xinshou:
				Intent xinshouIntent = new Intent(context, XsjkActivity.class);
				xinshouIntent.putExtra("title", "新手驾考");
				startActivity(xinshouIntent);
				break;
			case R.id.shiyong:
				Intent shiyongIntent = new Intent(context,
						XsjkToSyjqActivity.class);
				shiyongIntent.putExtra("title", "实用驾车技巧");
				startActivity(shiyongIntent);
				break;
			case R.id.falv:
				Intent falvIntent = new Intent(context,
						XsjkToFlfgActivity.class);
				falvIntent.putExtra("title", "法律法规");
				startActivity(falvIntent);
				break;
			// These four tiles build no Intent here; they hand a Constant link to
			// PreferredTools.StartHtmlViewActivity.
			case R.id.xcmn:
				PreferredTools.StartHtmlViewActivity(context, Constant.xcmn);
				break;
			case R.id.xcdt:
				PreferredTools.StartHtmlViewActivity(context, Constant.xcdt);
				break;
			case R.id.stfx:
				PreferredTools.StartHtmlViewActivity(context, Constant.stfx);
				break;
			case R.id.xcsp:
				PreferredTools.StartHtmlViewActivity(context, Constant.xcsp);
				break;
			}
		}
	};
}
