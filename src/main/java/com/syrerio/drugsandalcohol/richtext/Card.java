/*
 * Empty base class shared by the card types, which inherit the attribute list.
 */
package com.syrerio.drugsandalcohol.richtext;

public class Card extends AttributedContentItem {

}
