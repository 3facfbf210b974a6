// Stand-in for AndEngine's OutOfCharactersException: written from the game's callers; a text longer than its capacity.
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public OutOfCharactersException(final String pMessage) {
		super(pMessage);
	}
}
