/*
 * Holds the type strings that ApplicationManager and ApplicationViewFactory compare, ignoring
 * case, against a screen's screen_display_type or a menu item's type to choose a parser or an
 * Activity; some are schema file paths, others are short keys.
 */
package com.syrerio.drugsandalcohol.view.factory;

/**
 * Type strings of screens, used to pick parsers and activities.
 */
public class ApplicationSchemaMapper {

	/**
	 * HOME_ACTIVITY and ABOUT_ACTIVITY both lead to ScreenParserHome and ActivityScreenHome.
	 */
	public static final String HOME_ACTIVITY 				= "/json_schema/P01_home_screen.schema.json";
	public static final String INDEX_SCREEN_ACTIVITY 		= "/json_schema/P02_sub_index_screen.schema.json";
	public static final String DETAILED_ACTIVITY			= "/json_schema/P03_content_screen.schema.json";
	public static final String CONTENT_SCREEN				= "content_screen";
	public static final String SUB_INDEX					= "sub_index";
	public static final String NAVIGATION_SCREEN			= "navigation";
	public static final String CHECKLIST_ACTIVITY			= "/json_schema/P04_checklist_screen.schema.json";
	public static final String FLOWCHART_ACTIVITY 			= "/json_schema/P07_flowchart_screen.schema.json";
	public static final String QUIZ_ACTIVITY				= "/json_schema/P06_quiz_screen.schema.json";

	/**
	 * Ends in .json rather than .schema.json, and a screen's type text must match it as written,
	 * apart from case.
	 */
	public static final String ABOUT_ACTIVITY 				= "/json_schema/P13_about_screen.json";
	public static final String MENU_LIST_ACTIVITY 			= "/json_schema/P14_navigation.schema.json";
	/**
	 * DIRECTORY_GROUP_ACTIVITY selects CategoryActivity, while DIRECTORY_GROUP_ACTIVITY_INDEX
	 * selects the DirectoryCategoryBuilder parser.
	 */
	public static final String DIRECTORY_GROUP_ACTIVITY		= "directory_group";
	public static final String DIRECTORY_GROUP_ACTIVITY_INDEX= "directory_group_index";

	public static final String CARDS_ACTIVITY 				= "/json_schema/P17_card_screen.schema.json";
	
	public static final String EVULATION_ACTIVITY 			= "/json_schema/P16_evaluation_screen.schema.json";
	public static final String LEARNING_OUTCOMES 			= "/json_schema/P012_learning_outcomes_screen.schema.json";

	public static final String DIRECTORY_ACTIVITY 			= "directory";
	
	public static final String CREDIT_ACTIVITY 				= "/json_schema/P19_credit_screen.json";
	
	public static final String MANIFEST						= "/json_schema/manifest.schema.json";
	
	/**
	 * getDirectoryAdapterForType also matches DRUG and DRUG_SERVICE, but with case-sensitive
	 * equals, so the type passed there must use exactly this case.
	 */
	public static final String DRUG 						= "drug_record";
	public static final String DRUG_SERVICE					= "drug_service_card";

}
