package com.cyvolio.downloadprovider.frame.thunder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.web.BrowserUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The movies of a tab's page: poster, title, a line and the booking button (book, or cancel a
 * booked one, state 2); a row opens the movie's page.
 */
class MovieListAdapter extends BaseAdapter {
    private final MovieActivity activity;
    private List<MovieItem> movies = new ArrayList<MovieItem>();

    MovieListAdapter(MovieActivity activity) {
        this.activity = activity;
    }

    void setNewPage(MoviePage page) {
        movies = page == null ? new ArrayList<MovieItem>() : page.movies;
    }

    void setFuturePage(MoviePage page) {
        setNewPage(page);
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public MovieItem getItem(int position) {
        return movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.frame_channels_movie_item, parent, false);
        }
        final MovieItem movie = getItem(position);
        ((TextView) convertView.findViewById(R.id.frame_channels_movie_title)).setText(movie.title);
        ((TextView) convertView.findViewById(R.id.frame_channels_movie_info)).setText(movie.info);
        if (movie.posterUrl != null && movie.posterUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(movie.posterUrl,
                    (ImageView) convertView.findViewById(R.id.frame_channels_movie_poster));
        }
        Button book = (Button) convertView.findViewById(R.id.frame_channels_movie_book);
        book.setText(movie.state == 2 ? R.string.frame_channels_movie_unbook : R.string.frame_channels_movie_book);
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieActivity.updateBookState(activity, movie, movie.state == 2 ? 3 : 2);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieActivity.addWatchedId(activity, movie.id);
                BrowserUtil.openUrl(activity, movie.url, movie.title);
            }
        });
        return convertView;
    }
}
