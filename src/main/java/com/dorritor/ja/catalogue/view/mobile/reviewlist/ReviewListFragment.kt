package com.dorritor.ja.catalogue.view.mobile.reviewlist

import io.flutter.embedding.android.FlutterFragment

/**
 * The product review list, a Flutter screen on its own new engine, ReviewListActivity's only root;
 * the product comes in its arguments (product_id, product_name, price_group, is_flower,
 * write_review_available).
 */
class ReviewListFragment : FlutterFragment()
