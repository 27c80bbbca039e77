package talvator.icetak;

/**
 * データ型を公開する要素の契約。
 */
public interface HasDataType {
    /**
     * 紐づくデータ型を返す。
     *
     * @return データ型。{@code null} 不可。
     */
    @NonNull
    Describable getDataType();
}
