/*
 * One static, mutable list shared by every screen. It lives as long as the process, so AppTestBase
 * clears it before each test.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import java.util.ArrayList;

/**
 * The video categories shown on the home screen, one VideoModel each. HomeFragment fills it from
 * the backend; CatAdapter reads the entry at its position extra.
 */
public class VideoList {
    public static ArrayList<VideoModel> al_menu = new ArrayList<>();
}
