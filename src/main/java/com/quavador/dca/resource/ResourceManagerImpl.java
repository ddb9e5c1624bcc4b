/*
 * Wraps the Retrofit calls of a ResourceApi in the SDK's own callbacks, so that callers get parsed
 * lists or objects, or an error code and message. Each method builds a request from its arguments
 * plus the app id from DcaSdk, and for login-gated features also the user and device ids from
 * DcaIdentity. It then enqueues the request and returns the Call so the caller can cancel it.
 * Envelope replies are unwrapped inline (errcode 0 means success), Leting replies carry a second
 * nested envelope, and picture-book replies arrive unwrapped. Identity-bound endpoints hand
 * parsing to DcaIdentity's shared callbacks. A transport failure becomes NETWORK_ERR unless the
 * call was cancelled.
 */
package com.quavador.dca.resource;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaError;
import com.quavador.dca.DcaIdentity;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpResult;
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
import com.quavador.dca.log.Log;
import com.quavador.dca.resource.bean.comm.Category;
import com.quavador.dca.resource.bean.comm.CategoryResult;
import com.quavador.dca.resource.bean.comm.CommAlbum;
import com.quavador.dca.resource.bean.comm.CommAlbumResult;
import com.quavador.dca.resource.bean.comm.ResCommType;
import com.quavador.dca.resource.bean.comm.Track;
import com.quavador.dca.resource.bean.comm.TrackResult;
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
import com.quavador.dca.resource.bean.search.SearchType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * No state is kept besides the injected ResourceApi. App and identity values are read fresh on
 * every call, so a login or device change affects only requests made after it.
 */
public class ResourceManagerImpl implements ResourceManager {

    /**
     * Builds every request issued below. It is set once in the constructor and not reassigned
     * anywhere in this class.
     */
    private ResourceApi service;

    public ResourceManagerImpl(ResourceApi service) {
        this.service = service;
    }

    /**
     * Fetches one page of albums for a common resource type. The returned Call can be cancelled,
     * and a cancelled call then produces no callback at all, because the failure handler checks
     * isCanceled first.
     */
    @Override
    public Call getCommResAlbums(final ResCommType resCommType, int size, int page, final Callback<List<CommAlbum>> callback) {
        // Both start as null and stay null for types that need neither, and the null values are
        // passed to getAlbumListByType unchanged.
        String filter = null;
        String blackList = null;
        // Only STORY and CHILD_SONG send a blacklist: a JSON array holding the single entry
        // breeze, URL-encoded before it is handed to Retrofit.
        if (resCommType == ResCommType.STORY || resCommType == ResCommType.CHILD_SONG) {
            blackList = "[\"breeze\"]";
            try {
                // UTF-8 is a charset every Java platform must support, so the catch is not
                // expected to run. If it did, blackList would still hold the raw JSON text, and
                // that text would be sent.
                blackList = URLEncoder.encode(blackList, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Each of these three types sends its own fixed filter text. Every other type, including
        // STORY and CHILD_SONG, sends a null filter.
        if (resCommType == ResCommType.XIANG_SHENG) {
            filter = "相声";
        } else if (resCommType == ResCommType.XIAO_PIN) {
            filter = "小品";
        } else if (resCommType == ResCommType.PING_SHU) {
            filter = "评书";
        }
        // Logs the blacklist after encoding, or null for types that have none.
        Log.i("ResourceManager", "source is " + blackList);
        // Arguments go in as type, page, size, filter, app id, blacklist. Page comes before size
        // here, although this method receives size first.
        Call<HttpResult<CommAlbumResult>> call = service.getAlbumListByType(resCommType.getType(), page, size, filter, DcaSdk.getAppId(), blackList);
        call.enqueue(new retrofit2.Callback<HttpResult<CommAlbumResult>>() {
            @Override
            public void onResponse(Call<HttpResult<CommAlbumResult>> call, Response<HttpResult<CommAlbumResult>> response) {
                // A null body means the exchange finished but nothing was parsed, which Retrofit
                // does for non-2xx statuses. The HTTP status code and message are reported in that
                // case.
                if (response.body() != null) {
                    // Errcode 0 in the envelope is success. Any other value goes to onFailure with
                    // the envelope's errcode and errmsg.
                    if (response.body().getErrcode() == 0) {// success
                        List<CommAlbum> albumList = null;
                        // A missing data object or a missing album list leads to onSuccess(null),
                        // not to a failure, so callers must handle a null list.
                        if (response.body().getData() != null) {
                            albumList = response.body().getData().getAlbums();
                            if (albumList != null) {
                                // Every album is tagged with the requested type. getCommResTracks
                                // reads this type back to build its request, so an album passed
                                // there needs it set, as done here.
                                for (CommAlbum album : albumList) {
                                    album.setResCommType(resCommType);
                                }
                            }
                        }
                        callback.onSuccess(albumList);
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<CommAlbumResult>> call, Throwable t) {
                // Cancelling the returned Call makes Retrofit report a failure here. The check
                // drops it, so a cancelled request calls neither callback method. Any other
                // failure maps to NETWORK_ERR with the exception message, which can be null.
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Loads one page of tracks for an album obtained from getCommResAlbums. A null album returns
     * null at once without calling the callback, so a caller waiting on the callback must also
     * check the return value.
     */
    @Override
    public Call getCommResTracks(final CommAlbum commAlbum, int size, int page, final Callback<List<Track>> callback) {
        if (commAlbum == null) {
            Log.e("ResourceManager", "invalid album, album is null");
            return null;
        }
        // The type comes from the album's ResCommType, set in getCommResAlbums. The fixed breeze
        // value is sent here as plain text, not as the encoded JSON list used for albums. Page
        // again precedes size.
        Call<HttpResult<TrackResult>> call = service.getAlbumListByTypeTrack(commAlbum.getResCommType().getType(), commAlbum.getId(), page, size, "breeze", DcaSdk.getAppId());
        call.enqueue(new retrofit2.Callback<HttpResult<TrackResult>>() {
            @Override
            public void onResponse(Call<HttpResult<TrackResult>> call, Response<HttpResult<TrackResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        List<Track> tracks = null;
                        // As with albums, a missing data object ends in onSuccess(null).
                        if (response.body().getData() != null) {
                            tracks = response.body().getData().getTracks();
                        }
                        callback.onSuccess(tracks);
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<TrackResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Lists the radio stations of one category. The envelope's data is already the list, so it is
     * passed to onSuccess as is, possibly null.
     */
    @Override
    public Call getRadio(String categoryId, final Callback<List<Radio>> callback) {
        Call<HttpResult<List<Radio>>> call = service.getRadioByCatId(DcaSdk.getAppId(), categoryId);
        call.enqueue(new retrofit2.Callback<HttpResult<List<Radio>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<Radio>>> call, Response<HttpResult<List<Radio>>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<Radio>>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Same envelope handling as getRadio. Only the app id is sent.
     */
    @Override
    public Call getRadioCategory(final Callback<List<RadioCategory>> callback) {
        Call<HttpResult<List<RadioCategory>>> call = service.getRadioCategories(DcaSdk.getAppId());
        call.enqueue(new retrofit2.Callback<HttpResult<List<RadioCategory>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<RadioCategory>>> call, Response<HttpResult<List<RadioCategory>>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<RadioCategory>>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Fetches the category list for a product and device. The trailing 1 is a fixed argument, and
     * the other IDaddy calls below pass the same value.
     */
    @Override
    public Call getIDaddyCategory(String productId, String deviceId, final Callback<List<Category>> callback) {
        Call<HttpResult<CategoryResult>> call = service.getIdaddyCategoryList(productId, deviceId, DcaSdk.getAppId(), 1);
        call.enqueue(new retrofit2.Callback<HttpResult<CategoryResult>>() {
            @Override
            public void onResponse(Call<HttpResult<CategoryResult>> call, Response<HttpResult<CategoryResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        List<Category> catList = null;
                        if (response.body().getData() != null) {
                            // Categories sit in the cats field of the result. A null data object
                            // gives onSuccess(null).
                            catList = response.body().getData().getCats();
                        }
                        callback.onSuccess(catList);
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<CategoryResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Pages the albums of one IDaddy category by offset and limit instead of page numbers. Unlike
     * getCommResAlbums it does not set a ResCommType on the albums, and getCommResTracks relies on
     * that type, so getIDaddyTrack is the track call that goes with these albums.
     */
    @Override
    public Call getIDaddyAlbum(IDaddyAlbumRequest request, final Callback<List<CommAlbum>> callback) {
        // The argument order follows ResourceApi.getIdaddyWorkList. Here the app id comes second, not
        // last.
        Call<HttpResult<CommAlbumResult>> call = service.getIdaddyWorkList(request.getProductId(), DcaSdk.getAppId(),
                request.getDeviceId(), request.getCategoryId(), request.getOffset(), request.getLimit(), 1);
        call.enqueue(new retrofit2.Callback<HttpResult<CommAlbumResult>>() {
            @Override
            public void onResponse(Call<HttpResult<CommAlbumResult>> call, Response<HttpResult<CommAlbumResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {// success
                        List<CommAlbum> albumList = null;
                        if (response.body().getData() != null) {
                            albumList = response.body().getData().getAlbums();
                        }
                        callback.onSuccess(albumList);
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<CommAlbumResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Pages the tracks of one IDaddy album by offset and limit. The argument order matches
     * getIDaddyAlbum, with the album id where the category id was.
     */
    @Override
    public Call getIDaddyTrack(IDaddyTrackRequest request, final Callback<List<Track>> callback) {
        Call<HttpResult<TrackResult>> call = service.getIdaddyAudioList(request.getProductId(), DcaSdk.getAppId(),
                request.getDeviceId(), request.getAlbumId(), request.getOffset(), request.getLimit(), 1);
        call.enqueue(new retrofit2.Callback<HttpResult<TrackResult>>() {
            @Override
            public void onResponse(Call<HttpResult<TrackResult>> call, Response<HttpResult<TrackResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {// success
                        List<Track> trackList = null;
                        if (response.body().getData() != null) {
                            trackList = response.body().getData().getTracks();
                        }
                        callback.onSuccess(trackList);
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<TrackResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call searchIDaddyAlbum(IDaddySearchAlbumRequest request, final Callback<List<CommAlbum>> callback) {
        // Logs the request through its toString, so what appears depends on how
        // IDaddySearchAlbumRequest renders itself.
        Log.i("ResourceManager", "searchIDaddyAlbum request : " + request);
        // Same arguments as getIDaddyAlbum, but with a keyword in place of the category id and the
        // matching option appended after the fixed 1.
        Call<HttpResult<CommAlbumResult>> call = service.searchIdaddyWork(request.getProductId(), DcaSdk.getAppId(),
                request.getDeviceId(), request.getKeyword(), request.getOffset(), request.getLimit(), 1, request.getMatching());
        call.enqueue(new retrofit2.Callback<HttpResult<CommAlbumResult>>() {
            @Override
            public void onResponse(Call<HttpResult<CommAlbumResult>> call, Response<HttpResult<CommAlbumResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {// success
                        List<CommAlbum> albumList = null;
                        if (response.body().getData() != null) {
                            albumList = response.body().getData().getAlbums();
                        }
                        callback.onSuccess(albumList);
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<CommAlbumResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call searchIDaddyTrack(IDaddySearchTrackRequest request, final Callback<List<Track>> callback) {
        Log.i("ResourceManager", "searchIDaddyTrack request : " + request);
        // Extends the album search's arguments with category ids and a scope, all taken from the
        // request unchanged.
        Call<HttpResult<TrackResult>> call = service.searchIdaddyAudio(request.getProductId(), DcaSdk.getAppId(),
                request.getDeviceId(), request.getKeyword(), request.getOffset(), request.getLimit(), 1,
                request.getMatching(), request.getCatIds(), request.getScoped());
        call.enqueue(new retrofit2.Callback<HttpResult<TrackResult>>() {
            @Override
            public void onResponse(Call<HttpResult<TrackResult>> call, Response<HttpResult<TrackResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {// success
                        List<Track> trackList = null;
                        if (response.body().getData() != null) {
                            trackList = response.body().getData().getTracks();
                        }
                        callback.onSuccess(trackList);
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<TrackResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Leting replies are wrapped twice: an outer envelope from the service and an inner envelope
     * carrying the provider's own code. The productId and uid arrive here in the reverse of the
     * order the API call takes them.
     */
    @Override
    public Call getLetingCatalogs(String productId, String uid, Callback<List<Catalog>> callback) {
        Call<HttpResult<HttpResult<List<Catalog>>>> call = service.getLetingCatalogs(DcaSdk.getAppId(), uid, productId);
        call.enqueue(new retrofit2.Callback<HttpResult<HttpResult<List<Catalog>>>>() {
            @Override
            public void onResponse(Call<HttpResult<HttpResult<List<Catalog>>>> call, Response<HttpResult<HttpResult<List<Catalog>>>> response) {
                if (response.body() != null) {
                    // The outer code is checked first. Only when it is 0 is the inner envelope
                    // read at all.
                    if (response.body().getErrcode() == 0) {
                        // An outer success with no inner envelope counts as success with null
                        // data. The early return keeps the inner checks from reading a null
                        // object.
                        if (response.body().getData() == null) {
                            callback.onSuccess(null);
                            return;
                        }
                        // Example: outer errcode 0 and inner errcode 5 report 5 with the inner
                        // message. An outer errcode of 5 reports the outer message, and the inner
                        // envelope is never looked at.
                        if (response.body().getData().getErrcode() == 0) {
                            callback.onSuccess(response.body().getData().getData());

                        } else {//isvErrorCode
                            callback.onFailure(response.body().getData().getErrcode(), response.body().getData().getErrmsg());
                        }
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<HttpResult<List<Catalog>>>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Fetches the videos of one catalog. The catalog id, uid and product id come first, then
     * province, city, keyword, distinct and size from the request, in that order. Codes are
     * checked on both levels as in getLetingCatalogs.
     */
    @Override
    public Call getLetingVideoByCatalogId(GetVideoRequest request, Callback<VideoResult> callback) {
        Call<HttpResult<HttpResult<VideoResult>>> call = service.getLetingCatalogVideos(DcaSdk.getAppId(), request.getCatalogId(),
                request.getUid(), request.getProductId(), request.getProvince(),
                request.getCity(), request.getKeyword(), request.getDistinct(), request.getSize());
        call.enqueue(new retrofit2.Callback<HttpResult<HttpResult<VideoResult>>>() {
            @Override
            public void onResponse(Call<HttpResult<HttpResult<VideoResult>>> call, Response<HttpResult<HttpResult<VideoResult>>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        if (response.body().getData() == null) {
                            callback.onSuccess(null);
                            return;
                        }
                        if (response.body().getData().getErrcode() == 0) {
                            callback.onSuccess(response.body().getData().getData());

                        } else {//errorCode
                            callback.onFailure(response.body().getData().getErrcode(), response.body().getData().getErrmsg());
                        }
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<HttpResult<VideoResult>>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Keyword search over Leting videos. Unlike the catalog query, it passes the request's catalog
     * field instead of a catalog id, and appends a date after the size.
     */
    @Override
    public Call searchLetingVideo(SearchVideoRequest request, Callback<VideoResult> callback) {
        Call<HttpResult<HttpResult<VideoResult>>> call = service.searchLeting(DcaSdk.getAppId(),
                request.getUid(), request.getProductId(), request.getCatalog(), request.getProvince(),
                request.getCity(), request.getKeyword(), request.getDistinct(), request.getSize(), request.getDate());
        call.enqueue(new retrofit2.Callback<HttpResult<HttpResult<VideoResult>>>() {
            @Override
            public void onResponse(Call<HttpResult<HttpResult<VideoResult>>> call, Response<HttpResult<HttpResult<VideoResult>>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        if (response.body().getData() == null) {
                            callback.onSuccess(null);
                            return;
                        }
                        if (response.body().getData().getErrcode() == 0) {
                            callback.onSuccess(response.body().getData().getData());

                        } else {//errorCode
                            callback.onFailure(response.body().getData().getErrcode(), response.body().getData().getErrmsg());
                        }
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<HttpResult<VideoResult>>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Posts feedback and reports only success or failure through Callback2. The inner envelope is
     * an untyped HttpResult, so only its code and message are inspected.
     */
    @Override
    public Call letingFeedback(String productId, String uid, Feedback feedback, Callback2 callback) {
        Call<HttpResult<HttpResult>> call = service.postLetingFeedback(DcaSdk.getAppId(),
                uid, productId, feedback);
        call.enqueue(new retrofit2.Callback<HttpResult<HttpResult>>() {

            @Override
            public void onResponse(Call<HttpResult<HttpResult>> call, Response<HttpResult<HttpResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        // An outer success with an empty inner envelope is treated as success, the
                        // same way the typed Leting calls return null data.
                        if (response.body().getData() == null) {
                            callback.onSuccess();
                            return;
                        }
                        if (response.body().getData().getErrcode() == 0) {
                            callback.onSuccess();
                        } else {//errorCode
                            callback.onFailure(response.body().getData().getErrcode(), response.body().getData().getErrmsg());
                        }
                    } else {//errorCode
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {//errorHttp
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<HttpResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Picture-book endpoints return their own types without the HttpResult envelope. Every HTTP
     * response, whatever its status, goes to onSuccess with the parsed body, which is null when
     * nothing was parsed; only transport failures reach onFailure.
     */
    @Override
    public Call getPicBookRecommend(PicBookRecommendRequest request, Callback<PicBookRecommend> callback) {
        Call<PicBookRecommend> call = service.getPicBookRecommend(request);
        call.enqueue(new retrofit2.Callback<PicBookRecommend>() {
            @Override
            public void onResponse(Call<PicBookRecommend> call, Response<PicBookRecommend> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<PicBookRecommend> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Handled like getPicBookRecommend: there is no status check, and the body passed to onSuccess
     * may be null.
     */
    @Override
    public Call getPicBookRecommendDetail(RecommendDetailRequest request, Callback<RecommendDetail> callback) {
        Call<RecommendDetail> call = service.getRecommendDetail(request);
        call.enqueue(new retrofit2.Callback<RecommendDetail>() {
            @Override
            public void onResponse(Call<RecommendDetail> call, Response<RecommendDetail> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<RecommendDetail> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Handled like the other picture-book lookups. The request object goes to ResourceApi
     * unchanged.
     */
    @Override
    public Call getPicBookInfo(PicBookInfoRequest request, Callback<PicBookInfo> callback) {
        Call<PicBookInfo> call = service.getPicBookInfo(request);
        call.enqueue(new retrofit2.Callback<PicBookInfo>() {
            @Override
            public void onResponse(Call<PicBookInfo> call, Response<PicBookInfo> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<PicBookInfo> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Unlike the picture-book lookups above, this call checks a status carried inside the body
     * before reporting success.
     */
    @Override
    public Call saveReadRecordData(PicBookRecordRequest request, Callback<PicBookRecordResponse> callback) {
        Call<PicBookRecordResponse> call = service.savePicBookRecord(request);
        call.enqueue(new retrofit2.Callback<PicBookRecordResponse>() {
            @Override
            public void onResponse(Call<PicBookRecordResponse> call, Response<PicBookRecordResponse> response) {
                PicBookRecordResponse body = response.body();
                // Status 0 is success. Any other status goes to onFailure with that status and the
                // content text; an HTTP error or an empty body goes there with the HTTP status.
                if (body == null) {
                    callback.onFailure(response.code(), response.message());
                } else if (body.getStatusCode() == 0) {
                    callback.onSuccess(body);
                } else {//errorCode
                    // A non-zero status without content reports an empty message instead of
                    // failing on the null content.
                    callback.onFailure(body.getStatusCode(), body.getContent() == null ? "" : body.getContent().getText());
                }
            }

            @Override
            public void onFailure(Call<PicBookRecordResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Sends no arguments at all. As in getPicBookRecommend, the body goes to onSuccess without any
     * status check.
     */
    @Override
    public Call getUserReadRecordStatistics(final Callback<ReadStatistics> callback) {
        Call<ReadStatistics> call = service.getReadStatistics();
        call.enqueue(new retrofit2.Callback<ReadStatistics>() {
            @Override
            public void onResponse(Call<ReadStatistics> call, Response<ReadStatistics> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ReadStatistics> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Checks the body status the same way saveReadRecordData does. A null body reports the HTTP
     * code and message. Status 0 is success. Any other status reports that status with the content
     * text, or an empty string when content is null.
     */
    @Override
    public Call getUserReadRecordData(ReadRecordDataRequest request, final Callback<ReadingRecordDetail> callback) {
        Call<ReadingRecordDetail> call = service.getReadRecordDetail(request);
        call.enqueue(new retrofit2.Callback<ReadingRecordDetail>() {
            @Override
            public void onResponse(Call<ReadingRecordDetail> call, Response<ReadingRecordDetail> response) {
                ReadingRecordDetail body = response.body();
                if (body == null) {
                    callback.onFailure(response.code(), response.message());
                } else if (body.getStatusCode() == 0) {
                    callback.onSuccess(body);
                } else {//errorCode
                    callback.onFailure(body.getStatusCode(), body.getContent() == null ? "" : body.getContent().getText());
                }
            }

            @Override
            public void onFailure(Call<ReadingRecordDetail> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Keyword search for tracks with the fixed app id. As in the common-type calls, page precedes
     * size in the API call although this method receives size first. No ResCommType is attached to
     * the tracks.
     */
    @Override
    public Call searchTracks(String keyword, int size, int page, final Callback<List<Track>> callback) {
        Call<HttpResult<TrackResult>> call = service.getBreezeTrackList(DcaSdk.getAppId(), keyword, page, size);
        call.enqueue(new retrofit2.Callback<HttpResult<TrackResult>>() {
            @Override
            public void onResponse(Call<HttpResult<TrackResult>> call, Response<HttpResult<TrackResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        List<Track> tracks = null;
                        if (response.body().getData() != null) {
                            tracks = response.body().getData().getTracks();
                        }
                        callback.onSuccess(tracks);
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<TrackResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Lists the tracks of an album identified only by its id. It therefore needs no ResCommType on
     * an album object, unlike getCommResTracks.
     */
    @Override
    public Call getTracksBySearchAlbumId(String albumId, int size, int page, final Callback<List<Track>> callback) {
        Call<HttpResult<TrackResult>> call = service.getBreezeTrackByAlbumId(DcaSdk.getAppId(), albumId, page, size);
        call.enqueue(new retrofit2.Callback<HttpResult<TrackResult>>() {
            @Override
            public void onResponse(Call<HttpResult<TrackResult>> call, Response<HttpResult<TrackResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        List<Track> tracks = null;
                        if (response.body().getData() != null) {
                            tracks = response.body().getData().getTracks();
                        }
                        callback.onSuccess(tracks);
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<TrackResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * Keyword album search. The albums come back without a ResCommType set, so
     * getTracksBySearchAlbumId is the track call that fits them, not getCommResTracks.
     */
    @Override
    public Call searchAlbums(String keyword, int size, int page, final Callback<List<CommAlbum>> callback) {
        Call<HttpResult<CommAlbumResult>> call = service.getBreezeAlbumList(DcaSdk.getAppId(), keyword, page, size);
        call.enqueue(new retrofit2.Callback<HttpResult<CommAlbumResult>>() {
            @Override
            public void onResponse(Call<HttpResult<CommAlbumResult>> call, Response<HttpResult<CommAlbumResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        List<CommAlbum> albums = null;
                        if (response.body().getData() != null) {
                            albums = response.body().getData().getAlbums();
                        }
                        callback.onSuccess(albums);
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<HttpResult<CommAlbumResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * The search methods from here on need a logged-in identity. Without one, the callback fails
     * at once with USER_DEVICE_ERR, synchronously on the caller's thread, and null is returned, so
     * there is no Call to cancel.
     */
    @Override
    public Call searchGuoxue(String query, Callback<SearchResult<Audio>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // The search type id is sent as a decimal string. The search methods differ only in their
        // SearchType and in which endpoint they use: audio, news or hifi.
        int searchType = SearchType.GUOXUE.getId();
        // These searches use the dynamic app id rather than the fixed one, plus the logged-in user
        // id and the fixed arguments 1 and 50. The raw Call type leaves the result type to the
        // endpoint and the callback.
        Call call = service.searchAudio(DcaSdk.getDynamicAppId(), DcaIdentity.userId, searchType + "", query, 1, 50);
        // Response parsing and error mapping happen in DcaIdentity's shared callback, which
        // delivers the envelope data to this callback.
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Same as searchGuoxue except for the ERGE search type.
     */
    @Override
    public Call searchErge(String query, Callback<SearchResult<Audio>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        int searchType = SearchType.ERGE.getId();
        Call call = service.searchAudio(DcaSdk.getDynamicAppId(), DcaIdentity.userId, searchType + "", query, 1, 50);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Same as searchGuoxue except for the GUSHI search type.
     */
    @Override
    public Call searchGushi(String query, Callback<SearchResult<Audio>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        int searchType = SearchType.GUSHI.getId();
        Call call = service.searchAudio(DcaSdk.getDynamicAppId(), DcaIdentity.userId, searchType + "", query, 1, 50);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Same as the audio searches but calls searchNews, so results arrive as News items.
     */
    @Override
    public Call searchXinwen(String query, Callback<SearchResult<News>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        int searchType = SearchType.XINWEN.getId();
        Call call = service.searchNews(DcaSdk.getDynamicAppId(), DcaIdentity.userId, searchType + "", query, 1, 50);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Same as searchGuoxue except for the SHICI search type.
     */
    @Override
    public Call searchShici(String query, Callback<SearchResult<Audio>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        int searchType = SearchType.SHICI.getId();
        Call call = service.searchAudio(DcaSdk.getDynamicAppId(), DcaIdentity.userId, searchType + "", query, 1, 50);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Same as searchGuoxue except for the QUYI search type.
     */
    @Override
    public Call searchQuyi(String query, Callback<SearchResult<Audio>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        int searchType = SearchType.QUYI.getId();
        Call call = service.searchAudio(DcaSdk.getDynamicAppId(), DcaIdentity.userId, searchType + "", query, 1, 50);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Hifi album and song searches share the searchHifi endpoint and differ only in their
     * SearchType id.
     */
    @Override
    public Call searchHifiAlbum(String query, Callback<SearchResult<Hifi>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        int searchType = SearchType.HIFI_ALBUM.getId();
        Call call = service.searchHifi(DcaSdk.getDynamicAppId(), DcaIdentity.userId, searchType + "", query, 1, 50);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    @Override
    public Call searchHifiSong(String query, Callback<SearchResult<Hifi>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        int searchType = SearchType.HIFI_SONG.getId();
        Call call = service.searchHifi(DcaSdk.getDynamicAppId(), DcaIdentity.userId, searchType + "", query, 1, 50);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Reads the user's search history as strings. Without a login it reports the code
     * USER_DEVICE_ERR together with the message USER_ERR_MSG.
     */
    @Override
    public Call getSkillsHistoryList(final Callback<List<String>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        // A null device id is replaced in DcaIdentity itself, not in a local copy, so every later
        // call that reads DcaIdentity.deviceId sees the empty string as well.
        if (DcaIdentity.deviceId == null) {
            DcaIdentity.deviceId = "";
        }
        Call call = service.getSearchHistory(DcaSdk.getDynamicAppId(), DcaIdentity.userId, DcaIdentity.deviceId);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Clears the user's skill search history. ErrcodeResponseCallback reports only success or
     * failure, with no data.
     */
    @Override
    public Call skillsHotListClean(final Callback2 callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        // Same device id handling as getSkillsHistoryList, with the same lasting change to
        // DcaIdentity.
        if (DcaIdentity.deviceId == null) {
            DcaIdentity.deviceId = "";
        }
        Call<HttpResult> call = service.cleanSearchHistory(DcaSdk.getDynamicAppId(), DcaIdentity.userId, DcaIdentity.deviceId);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    /**
     * Needs no login and reads no identity values. All three arguments are constants, and the
     * response goes through the same shared data callback.
     */
    @Override
    public Call getTVShowList(Callback<List<MeowBean>> callback) {
        Call call = service.getShowList("1", "YOUR_APP_KEY", "1");
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * The batch and album calls from here through getAlbumList fail with USER_ERR when no one is
     * logged in. The device id is passed as stored in DcaIdentity, without the null-to-empty
     * replacement used by the history methods.
     */
    @Override
    public Call getTVBatchList(String labelId, Callback<ArrayList<TVBatchBean>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        Call call = service.getTvBatchList(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId, DcaIdentity.userId, labelId);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Pages the batches under one label by type. Unlike getTVBatchList, it sends no device id.
     */
    @Override
    public Call getTVBatchDetailList(String labelId, String type, int curPage, int pageSize, Callback<TVMoreBatchBean> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        Call call = service.getTvBatchDetail(DcaSdk.getDynamicAppId(), DcaIdentity.userId, labelId, type, curPage, pageSize);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Pages through the child batches. In this request the user id comes before the app id,
     * matching ResourceApi.getChildBatchList.
     */
    @Override
    public Call getBatchList(int curPage, int pageSize, String type, Callback<List<ChildBatch>> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        Call call = service.getChildBatchList(DcaIdentity.userId, DcaSdk.getDynamicAppId(), DcaIdentity.deviceId, type, curPage, pageSize);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Uses the same user-first argument order as getBatchList, with the batch id placed before the
     * device id.
     */
    @Override
    public Call getBatchDetail(String batchId, String type, int curPage, int pageSize, Callback<ChildBatchDetail> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        Call call = service.getBatchDetail(DcaIdentity.userId, DcaSdk.getDynamicAppId(), batchId, DcaIdentity.deviceId, type, curPage, pageSize);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Lists the albums of a batch. albumIds and orderType are each passed through as a single
     * string, in the order ResourceApi.browseAlbum takes them.
     */
    @Override
    public Call getAlbumList(String batchId, String albumIds, String type, String orderType, int curPage, int pageSize, Callback<AlbumResult> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        Call call = service.browseAlbum(DcaIdentity.userId, DcaSdk.getDynamicAppId(), DcaIdentity.deviceId, batchId, albumIds, type, orderType, curPage, pageSize);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Pages media resources by type. Unlike the batch calls above, it reports USER_DEVICE_ERR when
     * no one is logged in and puts the dynamic app id first.
     */
    @Override
    public Call searchMediaResource(String type, int curPage, int pageSize, Callback<AlbumResult> callback) {
        if (!DcaIdentity.isLoggedIn()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        Call call = service.searchStory(DcaSdk.getDynamicAppId(), DcaIdentity.userId, DcaIdentity.deviceId, type, curPage, pageSize);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * Pages story tracks by age tag and tag with the fixed app id and no login check. It sends the
     * same URL-encoded breeze blacklist that getCommResAlbums sends for STORY and CHILD_SONG.
     */
    @Override
    public Call searchStory(String ageTag, String tag, int pageNo, int pageSize, final Callback<List<Track>> callback) {

        String blackList = "[\"breeze\"]";
        try {
            // As in getCommResAlbums, the raw JSON text would remain in blackList if encoding ever
            // failed.
            blackList = URLEncoder.encode(blackList, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Arguments go in as age tag, page number, page size, tag, app id, blacklist. A missing
        // data object again ends in onSuccess(null).
        Call<HttpResult<TrackResult>> call = service.getStoryTrackList(ageTag, pageNo, pageSize, tag, DcaSdk.getAppId(), blackList);
        call.enqueue(new retrofit2.Callback<HttpResult<TrackResult>>() {
            @Override
            public void onResponse(Call<HttpResult<TrackResult>> call,
                    Response<HttpResult<TrackResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        List<Track> tracks = null;
                        if (response.body().getData() != null) {
                            tracks = response.body().getData().getTracks();
                        }
                        callback.onSuccess(tracks);
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<TrackResult>> call, Throwable t) {
                // A cancelled request reports nothing here, as in every inline handler above.
                // Other failures map to NETWORK_ERR.
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }


}
