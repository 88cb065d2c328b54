/*
 * Turns an integer filter id into a newly built GPUImageFilter and records the last id requested.
 * getFilter switches over the eighteen constants from 0 to 17, builds the matching filter class
 * and asks it for its GPUImageFilter. getFilterId then reports that stored id to other code. Each
 * call builds a fresh filter object rather than reusing one.
 */
package com.pelratro.CrazyCamera.utils;

import com.pelratro.CrazyCamera.filters.AlienFilter;
import com.pelratro.CrazyCamera.filters.BigEyes;
import com.pelratro.CrazyCamera.filters.CenterZoomFilter;
import com.pelratro.CrazyCamera.filters.CrayzyFilter;
import com.pelratro.CrazyCamera.filters.FilterSixEyes;
import com.pelratro.CrazyCamera.filters.FishFilter;
import com.pelratro.CrazyCamera.filters.KigurumiFilter;
import com.pelratro.CrazyCamera.filters.LongerFilter;
import com.pelratro.CrazyCamera.filters.MirrorHorizontal1;
import com.pelratro.CrazyCamera.filters.MirrorVertical1;
import com.pelratro.CrazyCamera.filters.MouthFilter;
import com.pelratro.CrazyCamera.filters.NoseFilter;
import com.pelratro.CrazyCamera.filters.PearDownFilter;
import com.pelratro.CrazyCamera.filters.PearUpFilter;
import com.pelratro.CrazyCamera.filters.PentagonFilter;
import com.pelratro.CrazyCamera.filters.SquareFilter;
import com.pelratro.CrazyCamera.filters.TitanFilter;
import com.pelratro.CrazyCamera.filters.WaterFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FilterUtil {

	private static final int ALIEN_FILTER = 0;  //外星人滤镜
	private static final int TITAN_FILTER = 1;  //巨人滤镜
	private static final int SIX_EYES_FILTER = 2; //六眼滤镜
	private static final int MIRROR_HORIZONTAL1_FILTER = 3; //水平镜像1
	private static final int MIRROR_VERTICAL1_FILTER = 4; //垂直镜像1
	private static final int PENTAGON_FILTER = 5;    //万花镜
	private static final int WATER_FILTER = 6;       //涟漪
	private static final int CRAYZY_FILTER = 7;       //疯狂镜
	private static final int BIG_EYES = 8;       //大眼睛
	private static final int ZOOM_CENTER_FILTER = 9;       //中心缩放镜
	private static final int FISH_FILTER = 10;       //鱼滤镜
	private static final int KIGURUMI_FILTER = 11;
	private static final int LONGER_FILTER = 12;
	private static final int MOUTH_FILTER = 13;
	private static final int NOSE_FILTER = 14;
	private static final int SQUARE_FILTER = 15;
	private static final int PEAR_UP = 16;       //缩放镜上
	private static final int PEAR_DOWN = 17;       //缩放镜下
	
	/**
	 * Starts at 0 and is overwritten by every getFilter call, including calls with ids outside 0
	 * to 17.
	 */
	private static int filterId = ALIEN_FILTER;
	
	public static int getFilterId(){
		return filterId;
	}

	public static GPUImageFilter getFilter(int i) {
		GPUImageFilter filter = null;
		// The id is stored before the switch, so an unknown id such as 25 is still what
		// getFilterId returns, even though an alien filter is built.
		filterId = i;
		switch (i) {
		case ALIEN_FILTER://外星人滤镜
			filter = new AlienFilter().getFilter();
			break;
		case TITAN_FILTER://巨人滤镜
			filter = new TitanFilter().getFilter();
			break;
		case SIX_EYES_FILTER:
			filter = new FilterSixEyes().getFilter();
			break;
		case MIRROR_HORIZONTAL1_FILTER:
			filter = new MirrorHorizontal1().getFilter();
			break;
		case MIRROR_VERTICAL1_FILTER:
			filter = new MirrorVertical1().getFilter();
			break;
		case PENTAGON_FILTER:
			filter = new PentagonFilter().getFilter();
			break;
		case WATER_FILTER:
			filter = new WaterFilter().getFilter();
			break;
		case CRAYZY_FILTER:
			filter = new CrayzyFilter().getFilter();
			break;
		case BIG_EYES:
			filter = new BigEyes().getFilter();
			break;
		case ZOOM_CENTER_FILTER:
			filter = new CenterZoomFilter().getFilter();
			break;
		// Ids 10 to 15 use the getFilter(int) form with argument 1, while the other ids call
		// getFilter() with no argument.
		case FISH_FILTER:
			filter = new FishFilter().getFilter(1);
			break;
		case KIGURUMI_FILTER:
			filter = new KigurumiFilter().getFilter(1);
			break;
		case LONGER_FILTER:
			filter = new LongerFilter().getFilter(1);
			break;
		case MOUTH_FILTER:
			filter = new MouthFilter().getFilter(1);
			break;
		case NOSE_FILTER:
			filter = new NoseFilter().getFilter(1);
			break;
		case SQUARE_FILTER:
			filter = new SquareFilter().getFilter(1);
			break;
		case PEAR_UP:
			filter = new PearUpFilter().getFilter();
			break;
		case PEAR_DOWN:
			filter = new PearDownFilter().getFilter();
			break;
		// Any id outside 0 to 17, negatives included, falls back to the same filter as id 0.
		default:
			filter = new AlienFilter().getFilter();
			break;
		}
		
		return filter;
	}
}
