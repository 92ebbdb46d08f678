/*
 * Interface constant holding four fixed banner image address strings, read by any class as
 * BannerImages.imageUrls.
 */
package com.sohu.sohutvapp.order;

public interface BannerImages {
	String[] imageUrls = new String[]{
			"http://i2.images.example/20120910/872_7ce57407_e3f8_61ac_7389_f29100f6851f_1.jpg",
			"http://i0.images.example/20120910/872_f12cce29_9479_365c_e134_7c7d23303998_3.jpg",
			"http://i1.images.example/20120910/872_f12cce29_9479_365c_e134_7c7d23303998_2.jpg",
			"http://i1.images.example/20120910/872_f12cce29_9479_365c_e134_7c7d23303998_1.jpg"};
}
