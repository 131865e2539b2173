package com.norvovel.models;

/**
 * Menu banners of a category; no field is read.
 */
public class Rly100xRcv_menu_banners_01_ok {
}
