package com.cyvolio.downloadprovider.homepage.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.recommend.data.MovieInfo;
import com.cyvolio.downloadprovider.search.util.SearchLauncher;

import java.util.ArrayList;
import java.util.List;

/** The movies of a list (type 1: the summary): poster, title, score and words; a tap opens the movie's page in the browser. */
public class MoviesAdapter extends BaseAdapter {
    private final Context context;
    private final List<MovieInfo> movies = new ArrayList<MovieInfo>();

    public MoviesAdapter(Context context, int type) {
        this.context = context;
    }

    public void setMovies(List<MovieInfo> loaded) {
        movies.clear();
        movies.addAll(loaded);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public MovieInfo getItem(int position) {
        return movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.summary_movie_item, parent, false);
        final MovieInfo movie = movies.get(position);
        ((TextView) view.findViewById(R.id.summary_movie_title)).setText(movie.title);
        ((TextView) view.findViewById(R.id.summary_movie_score)).setText(movie.score);
        ((TextView) view.findViewById(R.id.summary_movie_desc)).setText(movie.description);
        ChoicenessImageLoader.loadImage(movie.posterUrl, (ImageView) view.findViewById(R.id.summary_movie_poster));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchLauncher.openBrowser(context, movie.url, null);
            }
        });
        return view;
    }
}
