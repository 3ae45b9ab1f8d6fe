/*
 * Holds one movie-category result from ThunderTabParser: parse type, sample category and tab,
 * start/end range, and category and movie lists, which the constructor creates empty for the
 * parser to fill.
 */
package com.cyvolio.downloadprovider.frame.thunder.logic;

import com.cyvolio.downloadprovider.movie.Movie;
import com.cyvolio.downloadprovider.movie.TdMovie;

import java.util.ArrayList;

/*
 * 本类存储原始数据
 */
public class ThunderTabParser$MovieRet {
	public int type;
	public String samplecat;
	public String sampleTab;
	public int retStart;
	public int retEnd;
	final ThunderTabParser parser;
	public ArrayList<TdMovie.MovieCat> cats;
	public ArrayList<Movie> samples;

	public ThunderTabParser$MovieRet(ThunderTabParser parser){
		this.parser = parser;
		cats = new ArrayList<TdMovie.MovieCat>();
		samples = new ArrayList<Movie>();
	}
}
