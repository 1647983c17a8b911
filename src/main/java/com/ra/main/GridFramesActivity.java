package com.ra.main;

public class GridFramesActivity extends IBaseCollage {
}
