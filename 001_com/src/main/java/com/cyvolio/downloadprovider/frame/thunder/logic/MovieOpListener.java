package com.cyvolio.downloadprovider.frame.thunder.logic;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.movie.Movie;

import java.util.List;
import java.util.Map;

/**
 * The answer of a movie book or cancel (op) on one line: what, arg1 the result code, arg2 op,
 * obj the movie.
 */
final class MovieOpListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final ThunderTabBox box;
	private final int what;
	private final int op;
	private final Movie movie;

	MovieOpListener(ThunderTabBox box, int line, int what, int op, Movie movie) {
		this.box = box;
		this.what = what;
		this.op = op;
		this.movie = movie;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		ThunderTabBox.notifyListener(box, what, errCode, op, movie);
	}
}
