/*
 * Moves files from the app's private directory named "t" into its files directory.
 * hasFilesToUpdate lists the files and keeps them, and moveFiles renames each file it kept, so
 * hasFilesToUpdate must run first.
 */
package com.syrerio.drugsandalcohol.content;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class UpdateManager {
	private final Context mCtx;
	private File[] availableUpdatedFiles;

	public UpdateManager(Context context) {
		mCtx = context;
	}
	
	public boolean hasFilesToUpdate(){
		File tempDir = mCtx.getDir("t", Context.MODE_PRIVATE);
		
		// This array is kept for moveFiles. A file added after this call is not moved until
		// hasFilesToUpdate runs again.
		availableUpdatedFiles = tempDir.listFiles();
		
		Log.d("UPDATE", String.format("Found %d files", availableUpdatedFiles.length));
		
		return availableUpdatedFiles.length > 0;
	}
	
	public void moveFiles(){
		Log.d("UPDATE", "Moving Files");
		File filesDir = mCtx.getFilesDir();
		
		for(File file : availableUpdatedFiles){
			File newFile = new File(filesDir, file.getName());
			
			// The file keeps its name. On failure renameTo returns false, so the file stays where
			// it was.
			if(file.renameTo(newFile)){
				Log.d("UPDATE", "Moved " + file.getName());
			}else{
				Log.d("UPDATE", "Failed to move " + file.getName());
			}
			
		}
	}
}
