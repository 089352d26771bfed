/*
 * Bottom bar with four tabs (HOME, CLASSIFY, SHOPPING_CAR, MINE) built from an inflated layout. A
 * tap is passed to the registered listener, which decides whether the tab switches. Only when the
 * listener returns true does setChecked show that tab's icon at full alpha and hide the other
 * three. The host can also call setChecked directly, for example to set the starting tab.
 */
package com.velravan.rebate.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velravan.base.bottomnavi.BottomNavigationBarItem;
import com.velravan.rebate.R;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {
	public static final int HOME = 1;
	public static final int CLASSIFY = 2;
	public static final int SHOPPING_CAR = 3;
	public static final int MINE = 4;

	private BottomNavigationBarItem home;
	private BottomNavigationBarItem classify;
	private BottomNavigationBarItem shoppingCar;
	private BottomNavigationBarItem mine;

	public BottomNavigationBar(Context context) {
		super(context);
		initView(context);
	}

	public BottomNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates straight into this LinearLayout. The four findViewById calls below then need
		// items with ids home, classify, shopping_car and mine in that layout, or the
		// setOnClickListener calls fail.
		inflater.inflate(R.layout.view_bottom_navigation_bar, this);

		home = findViewById(R.id.home);
		classify = findViewById(R.id.classify);
		shoppingCar = findViewById(R.id.shopping_car);
		mine = findViewById(R.id.mine);

		home.setOnClickListener(this);
		classify.setOnClickListener(this);
		shoppingCar.setOnClickListener(this);
		mine.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(R.id.home == id) { 
			if (listener != null && listener.onNavigationClick(HOME)) setChecked(HOME);
		} else if(R.id.classify == id) {
			if (listener != null && listener.onNavigationClick(CLASSIFY)) setChecked(CLASSIFY);
		} else if(R.id.shopping_car == id) {
			if (listener != null && listener.onNavigationClick(SHOPPING_CAR)) setChecked(SHOPPING_CAR);
		} else if(R.id.mine == id) {
			if (listener != null && listener.onNavigationClick(MINE)) setChecked(MINE);
		}
	}

	/**
	 * Makes exactly one icon opaque (alpha 1) and the rest transparent (alpha 0). For example,
	 * setChecked(SHOPPING_CAR) gives alphas 0, 0, 1, 0 in the order home, classify, shoppingCar,
	 * mine. Any value other than 1–4 changes nothing.
	 */
	public void setChecked(int position) {
		if (position == HOME) {
			home.setIconAlpha(1f);
			classify.setIconAlpha(0f);
			shoppingCar.setIconAlpha(0f);
			mine.setIconAlpha(0f);
		} else if (position == CLASSIFY) {
			home.setIconAlpha(0f);
			classify.setIconAlpha(1f);
			shoppingCar.setIconAlpha(0f);
			mine.setIconAlpha(0f);
		} else if (position == SHOPPING_CAR) {
			home.setIconAlpha(0f);
			classify.setIconAlpha(0f);
			shoppingCar.setIconAlpha(1f);
			mine.setIconAlpha(0f);
		} else if (position == MINE) {
			home.setIconAlpha(0f);
			classify.setIconAlpha(0f);
			shoppingCar.setIconAlpha(0f);
			mine.setIconAlpha(1f);
		}
	}

    private OnBottomNavigationClickListener listener;
    public void setOnBottomNavigationClickListener(OnBottomNavigationClickListener listener) { this.listener = listener; }
	/**
	 * Return true to accept the switch to the given tab constant, or false to keep the current tab
	 * highlighted.
	 */
	public interface OnBottomNavigationClickListener {
	    boolean onNavigationClick(int position);
    }
}
