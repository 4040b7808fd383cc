package view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowExitAdapter extends WindowAdapter
{
	/** Constructeur de l'adaptateur
	 * Cette classe hérite de WindowListener (dont on a besoin)
	 * Mais comme elle a pour supérieur, WindowAdpater qui est abstrait
	 * Je ne souhaite pas implémenter toutes les méthodes.
	 * Je réimplémente donc seulement 1 méthode.
	 */
	WindowExitAdapter(MainFrame frame)
	{
	}
	
	/**
	 * Closing the window ends the whole JVM with status 0, not just this frame.
	 */
	@Override
	public final void windowClosing(final WindowEvent event){
		System.exit(0);
	}
}
