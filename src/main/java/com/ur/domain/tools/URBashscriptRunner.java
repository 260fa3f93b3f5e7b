/*
 * Runs controller bash scripts. The constructors only forward a script or resource, and optional
 * output streams, to BashScriptRunner. Static helpers start, stop or restart the controller
 * through scripts in the home directory, and launch the low-level controller binary in the
 * background. Script failures are logged rather than thrown.
 */
package com.ur.domain.tools;

import com.ur.disk.Directories;
import com.ur.util.commandline.BashScriptRunner;
import com.ur.util.commandline.ScriptResource;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.PrintStream;

public class URBashscriptRunner extends BashScriptRunner
{

	/**
	 * 
	 * @param script
	 */
	public URBashscriptRunner(String script) {
		super(script);
	}

	/**
	 * 
	 * @param script
	 * @param opw
	 * @param epw
	 */
	public URBashscriptRunner(String script, PrintStream opw, PrintStream epw) {
		super(script, opw, epw);
	}

	/**
	 * 
	 * @param script
	 * @param pw
	 */
	public URBashscriptRunner(String script, PrintStream pw) {
		super(script, pw);
	}

	/**
	 * 
	 * @param resource
	 */
	public URBashscriptRunner(ScriptResource resource) {
		super(resource);
	}

	@Deprecated
	public final static void startController()
	{
		// Blocks the calling thread until the script finishes.
		inForeground(makeStartControllerBashScriptRunner());
	}

	@Deprecated
	public final static void stopController()
	{
		inForeground(makeStopControllerBashScriptRunner());
	}

	public final static void restartControllerInBackground()
	{
		// Runs on its own thread so the caller is not blocked while both scripts run in sequence.
		new Thread(new Runnable()
		{
			public void run()
			{
				// Stop must come first. Because inForeground logs and swallows failures, a failed
				// stop still goes on to the start.
				stopController();
				startController();
			}

        }).start();
	}

	public static void startLowLevelController()
	{
		BashScriptRunner lowLevelControllerRunner;
		// Prefers the installed binary and falls back to the copy under /root. Standard output
		// goes to tty10 and errors go to tty11.
		File installedController = new File( "/usr/local/urcontrol/URLLControl");
		if (installedController.exists())
			lowLevelControllerRunner = new BashScriptRunner("/usr/local/urcontrol/URLLControl > /dev/tty10 2> /dev/tty11");
		else
			lowLevelControllerRunner = new BashScriptRunner("/root/URLLControl > /dev/tty10 2> /dev/tty11");
		
		try {
			// Background execution returns without waiting, so a later crash of the binary is not
			// seen here.
			lowLevelControllerRunner.executeBackground();
		}
		catch(Exception e){
			Log.error("Could not start URLLControl: " + e.toString() );
		}

	}	

	public static final String RONKADOR = "UvxiDl3g7uw2MdCmyNqdgB80PSxP4HCt4tr1IJtoIEP";

	// ------------------------------------------------------------------------- private method bodies.

	private static void inForeground(BashScriptRunner bsr)
	{
		try {
			Log.debug("Executing bash command: " + bsr);
			bsr.execute();
		}
		catch(Exception e){
			Log.error( "Could not start URControl: ", e );
		}

	}


	private static BashScriptRunner makeStartControllerBashScriptRunner()
	{		
    	// The script path is resolved against the home directory and passed as an absolute path.
    	File startControllerScript = new File( Directories.home() , "starturcontrol.sh" );
		return new BashScriptRunner( startControllerScript.getAbsolutePath() );
	}

	private static BashScriptRunner makeStopControllerBashScriptRunner()
	{		
		final File stopControllerScript = new File( Directories.home() , "stopurcontrol.sh" );
		return new BashScriptRunner( stopControllerScript.getAbsolutePath() );
	}

	
}
