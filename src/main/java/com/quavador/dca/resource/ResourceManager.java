package com.quavador.dca.resource;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.entity.child.AlbumResult;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.child.ChildBatchDetail;
import com.quavador.dca.entity.kidsistudy.PicBookInfo;
import com.quavador.dca.entity.kidsistudy.PicBookInfoRequest;
import com.quavador.dca.entity.kidsistudy.PicBookRecommend;
import com.quavador.dca.entity.kidsistudy.PicBookRecommendRequest;
import com.quavador.dca.entity.kidsistudy.PicBookRecordRequest;
import com.quavador.dca.entity.kidsistudy.PicBookRecordResponse;
import com.quavador.dca.entity.kidsistudy.ReadRecordDataRequest;
import com.quavador.dca.entity.kidsistudy.ReadStatistics;
import com.quavador.dca.entity.kidsistudy.ReadingRecordDetail;
import com.quavador.dca.entity.kidsistudy.RecommendDetail;
import com.quavador.dca.entity.kidsistudy.RecommendDetailRequest;
import com.quavador.dca.entity.tvui.MeowBean;
import com.quavador.dca.entity.tvui.TVBatchBean;
import com.quavador.dca.entity.tvui.TVMoreBatchBean;
import com.quavador.dca.resource.bean.comm.Category;
import com.quavador.dca.resource.bean.comm.CommAlbum;
import com.quavador.dca.resource.bean.comm.ResCommType;
import com.quavador.dca.resource.bean.comm.Track;
import com.quavador.dca.resource.bean.idaddy.IDaddyAlbumRequest;
import com.quavador.dca.resource.bean.idaddy.IDaddySearchAlbumRequest;
import com.quavador.dca.resource.bean.idaddy.IDaddySearchTrackRequest;
import com.quavador.dca.resource.bean.idaddy.IDaddyTrackRequest;
import com.quavador.dca.resource.bean.leting.Catalog;
import com.quavador.dca.resource.bean.leting.Feedback;
import com.quavador.dca.resource.bean.leting.GetVideoRequest;
import com.quavador.dca.resource.bean.leting.SearchVideoRequest;
import com.quavador.dca.resource.bean.leting.VideoResult;
import com.quavador.dca.resource.bean.radio.Radio;
import com.quavador.dca.resource.bean.radio.RadioCategory;
import com.quavador.dca.resource.bean.search.Audio;
import com.quavador.dca.resource.bean.search.Hifi;
import com.quavador.dca.resource.bean.search.News;
import com.quavador.dca.resource.bean.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Resource api: audio albums and tracks, radio, IDaddy, Leting, picture books, search, TV screens
 * and child batches. Every method returns the enqueued Call, or null when it fails before sending.
 */
public interface ResourceManager {

    /**
     * Albums of a common resource type, one page of size items.
     */
    Call getCommResAlbums(ResCommType resCommType, int size, int page, Callback<List<CommAlbum>> callback);

    /**
     * Tracks of an album returned by getCommResAlbums.
     */
    Call getCommResTracks(CommAlbum commAlbum, int size, int page, Callback<List<Track>> callback);

    /**
     * Live radio stations of a category.
     */
    Call getRadio(String categoryId, Callback<List<Radio>> callback);

    /**
     * Live radio categories.
     */
    Call getRadioCategory(Callback<List<RadioCategory>> callback);

    /**
     * IDaddy categories.
     */
    Call getIDaddyCategory(String productId, String deviceId, Callback<List<Category>> callback);

    /**
     * IDaddy albums of a category.
     */
    Call getIDaddyAlbum(IDaddyAlbumRequest request, Callback<List<CommAlbum>> callback);

    /**
     * IDaddy tracks of an album.
     */
    Call getIDaddyTrack(IDaddyTrackRequest request, Callback<List<Track>> callback);

    /**
     * IDaddy album search.
     */
    Call searchIDaddyAlbum(IDaddySearchAlbumRequest request, Callback<List<CommAlbum>> callback);

    /**
     * IDaddy track search.
     */
    Call searchIDaddyTrack(IDaddySearchTrackRequest request, Callback<List<Track>> callback);

    /**
     * Leting catalogs.
     */
    Call getLetingCatalogs(String productId, String uid, Callback<List<Catalog>> callback);

    /**
     * Leting videos of a catalog.
     */
    Call getLetingVideoByCatalogId(GetVideoRequest request, Callback<VideoResult> callback);

    /**
     * Leting video search.
     */
    Call searchLetingVideo(SearchVideoRequest request, Callback<VideoResult> callback);

    /**
     * Leting feedback.
     */
    Call letingFeedback(String productId, String uid, Feedback feedback, Callback2 callback);

    /**
     * Picture book recommendations.
     */
    Call getPicBookRecommend(PicBookRecommendRequest request, Callback<PicBookRecommend> callback);

    /**
     * Detail of a picture book recommendation.
     */
    Call getPicBookRecommendDetail(RecommendDetailRequest request, Callback<RecommendDetail> callback);

    /**
     * Picture book information.
     */
    Call getPicBookInfo(PicBookInfoRequest request, Callback<PicBookInfo> callback);

    /**
     * Saves a picture book reading record.
     */
    Call saveReadRecordData(PicBookRecordRequest request, Callback<PicBookRecordResponse> callback);

    /**
     * Reading statistics of the user.
     */
    Call getUserReadRecordStatistics(Callback<ReadStatistics> callback);

    /**
     * Reading record details of the user.
     */
    Call getUserReadRecordData(ReadRecordDataRequest request, Callback<ReadingRecordDetail> callback);

    /**
     * Keyword track search.
     */
    Call searchTracks(String keyword, int size, int page, Callback<List<Track>> callback);

    /**
     * Tracks of an album found by searchAlbums.
     */
    Call getTracksBySearchAlbumId(String albumId, int size, int page, Callback<List<Track>> callback);

    /**
     * Keyword album search.
     */
    Call searchAlbums(String keyword, int size, int page, Callback<List<CommAlbum>> callback);

    /**
     * Typed searches: the first 50 results of one SearchType. They need a signed-in user.
     */
    Call searchGuoxue(String query, Callback<SearchResult<Audio>> callback);

    Call searchErge(String query, Callback<SearchResult<Audio>> callback);

    Call searchGushi(String query, Callback<SearchResult<Audio>> callback);

    Call searchXinwen(String query, Callback<SearchResult<News>> callback);

    Call searchShici(String query, Callback<SearchResult<Audio>> callback);

    Call searchQuyi(String query, Callback<SearchResult<Audio>> callback);

    Call searchHifiAlbum(String query, Callback<SearchResult<Hifi>> callback);

    Call searchHifiSong(String query, Callback<SearchResult<Hifi>> callback);

    /**
     * Search history of the user.
     */
    Call getSkillsHistoryList(Callback<List<String>> callback);

    /**
     * Clears the search history of the user.
     */
    Call skillsHotListClean(Callback2 callback);

    /**
     * TV show list.
     */
    Call getTVShowList(Callback<List<MeowBean>> callback);

    /**
     * TV batches of a label.
     */
    Call getTVBatchList(String labelId, Callback<ArrayList<TVBatchBean>> callback);

    /**
     * One page of a TV batch label.
     */
    Call getTVBatchDetailList(String labelId, String type, int curPage, int pageSize, Callback<TVMoreBatchBean> callback);

    /**
     * Child batches.
     */
    Call getBatchList(int curPage, int pageSize, String type, Callback<List<ChildBatch>> callback);

    /**
     * One page of a child batch.
     */
    Call getBatchDetail(String batchId, String type, int curPage, int pageSize, Callback<ChildBatchDetail> callback);

    /**
     * Albums of a child batch.
     */
    Call getAlbumList(String batchId, String albumIds, String type, String orderType, int curPage, int pageSize, Callback<AlbumResult> callback);

    /**
     * Media resources of a type.
     */
    Call searchMediaResource(String type, int curPage, int pageSize, Callback<AlbumResult> callback);

    /**
     * Story tracks by age tag and tag.
     */
    Call searchStory(String ageTag, String tag, int pageNo, int pageSize, Callback<List<Track>> callback);
}
