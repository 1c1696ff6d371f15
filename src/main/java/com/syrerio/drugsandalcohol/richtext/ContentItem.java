package com.syrerio.drugsandalcohol.richtext;

/**
 * Marker interface for use on all content types
 */
public interface ContentItem {

}
