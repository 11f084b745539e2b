/*
 * Builds the same exam home tab from qlj_tab_monitor, with the same licence type selection stored
 * through PreferredTools as "1" to "4". The eight content tiles open pages through
 * PreferredTools.StartHtmlViewActivity with Constant links instead of starting activities. The
 * links for sub_One and sub_Four are computed from the context each time they are clicked.
 */
package com.fenlanix.BelowFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlanix.tool.PSTools;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.Constant;

public class MnksPageFragment extends Fragment {

	private View v;
	private LinearLayout xiaoche, huoche, keche, motuoche;
	/**
	 * Only these eight content tiles are looked up; unlike MnksNativeFragment, the xcmn, xcdt,
	 * stfx and xcsp views get no listener from this fragment.
	 */
	private LinearLayout baomin, sub_One, sub_Two, sub_Three, sub_Four,
			xinshou, shiyong, falv;
	private ImageView xiaoche_img, huoche_img, keche_img, motuoche_img;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before initview, because setImg reads the stored licence type with it.
		context = getActivity();
		v = inflater.inflate(R.layout.qlj_tab_monitor, null);
		initview();
		return v;
	}

	/**
	 * A layout without any of these ids makes findViewById return null and the setOnClickListener
	 * call throw.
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

		baomin.setOnClickListener(listener);
		sub_One.setOnClickListener(listener);
		sub_Two.setOnClickListener(listener);
		sub_Three.setOnClickListener(listener);
		sub_Four.setOnClickListener(listener);
		xinshou.setOnClickListener(listener);
		shiyong.setOnClickListener(listener);
		falv.setOnClickListener(listener);

		setImg();
	}

	/**
	 * The stored id picks the icon to highlight, for example "1" highlights xiaoche_img; any other
	 * value leaves all four on their default flags.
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
	 * Called before every highlight so that at most one icon looks selected.
	 */
	private void setdefaultImg() {
		xiaoche_img.setImageResource(R.drawable.ic_car_flag);
		huoche_img.setImageResource(R.drawable.ic_car_flag1);
		keche_img.setImageResource(R.drawable.ic_car_flag2);
		motuoche_img.setImageResource(R.drawable.ic_car_flag3);
	}

	/**
	 * Dispatches on the clicked view's id; ids without a case are ignored.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.xiaoche:
				// Clears the old highlight, marks this one and stores "1", which setImg reads back
				// later.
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
			// Each content tile only hands a link to PreferredTools.StartHtmlViewActivity.
			case R.id.baomin:
				PreferredTools.StartHtmlViewActivity(context, Constant.baomin);
				break;
			// The link comes from Constant.sub_One_Link(context) at click time rather than from a
			// fixed field.
			case R.id.sub_One:
				PreferredTools.StartHtmlViewActivity(context,
						Constant.sub_One_Link(context));
				break;
			case R.id.sub_Two:
				PreferredTools.StartHtmlViewActivity(context, Constant.sub_two);
				break;
			case R.id.sub_Three:
				PreferredTools
						.StartHtmlViewActivity(context, Constant.sub_three);
				break;
			// Also computed from the context at click time, like sub_One.
			case R.id.sub_Four:
				PreferredTools.StartHtmlViewActivity(context,
						Constant.sub_Four_Link(context));
				break;
			case R.id.xinshou:
				PreferredTools.StartHtmlViewActivity(context, Constant.xinshou);
				break;
			case R.id.shiyong:
				PreferredTools.StartHtmlViewActivity(context, Constant.shiyong);
				break;
			case R.id.falv:
				PreferredTools.StartHtmlViewActivity(context, Constant.falv);
				break;
			}
		}
	};
}
