/*
 * Loads a level from an asset text file line by line. It first clears the panel's blocks, then
 * passes each line containing "playr:" to setPlayer and each line containing "block:" to addBlock.
 * Numbers are read from fixed character columns, so every field has to keep its exact width.
 */
package puzzle.platformer.game;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LevelFileReader {
	private Context context;
	private puzzleActivity.Panel panel;
	
	public LevelFileReader(Context c, puzzleActivity.Panel p){
		this.context = c;
		this.panel = p;
	}
	public void readFileLevel(String filename) throws IOException{
		AssetManager am = context.getAssets();
		InputStream is = am.open(filename);
		DataInputStream in = new DataInputStream(is);
		// Try-with-resources closes the reader, and through it the wrapped asset stream, even when
		// parsing throws.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
		    String strLine;
		    
		    // Only blocks are cleared here; the player keeps its previous values until a player
		    // line sets new ones.
		    panel.clearLevel();
		    while ((strLine = br.readLine()) != null)   {
		    	if (strLine.contains("playr:")){
		    		// Columns are x at 7–9, y at 11–13, image id at 15–24, width at 26–28 and
		    		// height from 30 to the end of the line. A non-digit in a field throws
		    		// NumberFormatException, and a short line throws
		    		// StringIndexOutOfBoundsException.
		    		int x = Integer.parseInt(strLine.substring(7,10));
		    		int y = Integer.parseInt(strLine.substring(11,14));
		    		int imageid = Integer.parseInt(strLine.substring(15,25));
		    		int width = Integer.parseInt(strLine.substring(26,29));
		    		int height = Integer.parseInt(strLine.substring(30));
		    		panel.setPlayer(x,y,imageid,width,height);
		    	}
		    	else if (strLine.contains("block:")){
		    		int x = Integer.parseInt(strLine.substring(7,10));
		    		int y = Integer.parseInt(strLine.substring(11,14));
		    		int imageid = Integer.parseInt(strLine.substring(15,25));
		    		int width = Integer.parseInt(strLine.substring(26));
		    		panel.addBlock(x, y, imageid, width);
		    	}
		    }
		}
	}
}
