// Stand-in for the Qupai video SDK (outside code that no registry serves): gives the edited video's thumbnails (the effect editor asks it).
package com.duanqu.qupai.effect;

public interface ThumbnailFetcher {
}
