/*
 * Immutable value pair compared field by field; equal refs always give equal hashes and the same
 * text.
 */
package app.player;

import app.back.BackHelpers;

/** Season and episode number of a single episode. */
public final class EpisodeRef {
    public final int seasonNumber;
    public final int episodeNumber;

    public EpisodeRef(int seasonNumber, int episodeNumber) {
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EpisodeRef)) return false;
        EpisodeRef other = (EpisodeRef) o;
        int seasonNumber = other.seasonNumber;
        if (this.seasonNumber != seasonNumber) return false;
        return episodeNumber == other.episodeNumber;
    }

    @Override
    public final int hashCode() {
        // Hash is season * 31 + episode: season 2, episode 5 gives 67, and season 1, episode 36
        // also gives 67, a collision that equals still tells apart.
        int result = Integer.hashCode(seasonNumber) * 31;
        return Integer.hashCode(episodeNumber) + result;
    }

    @Override
    public final String toString() {
        return BackHelpers.finishWithIntAndChar(new StringBuilder("EpisodeRef(seasonNumber=").append(seasonNumber).append(", episodeNumber="), episodeNumber, ')');
    }
}
