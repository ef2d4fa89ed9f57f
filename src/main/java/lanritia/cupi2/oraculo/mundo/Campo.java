package lanritia.cupi2.oraculo.mundo;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Esta clase representa un campo definido en una base de datos.
 * <b>inv: </b>nombreCampo != null
 */
public class Campo implements Comparable<Campo>
{
    // -------------------------------------------------------------------------------
    // Constantes
    // -------------------------------------------------------------------------------
    
    /**
     * Identificador de offset no inicializado 
     */
    private static final int SIN_INICIALIZAR = -1;

    // -------------------------------------------------------------------------------
    // Atributos
    // -------------------------------------------------------------------------------
    
    /**
     * El nombre del campo. <br>
     * nombre != null
     */
    private String nombreCampo;

    /**
     * La posición que ocupa el campo dentro de un registro, o SIN_INICIALIZAR si aún no se ha asignado.
     */
    private int offsetCampo;

    /**
     * El índice de este campo.
     */
    private IIndice indice;

    /**
     * El tipo de indice usado
     */
    private int tipoIndice;

    // -------------------------------------------------------------------------------
    // Construtor
    // -------------------------------------------------------------------------------
    
    /**
     * Construye un campo con un nombre.<br>
     * <b>post: </b> Se ha creado un nuevo campo con el nombre dado.<br>
     * @param nombreCampo Nombre del nuevo campo. nombreCampo != null ^ !nombreCampo.equals("")
     * Requires: nombreCampo != null ^ !nombreCampo.equals("")
     */
    public Campo( String nombreCampo )
    {
        // No index yet, and tipoIndice keeps its default 0, which equals BaseDatos.SIN_INDICE, so
        // guardar writes no indice attribute.
        this.nombreCampo = nombreCampo;
        // The offset stays -1 until BaseDatos sets it when leaving edit mode or loading a file.
        offsetCampo = SIN_INICIALIZAR;
    }


    // -------------------------------------------------------------------------------
    // Métodos públicos
    // -------------------------------------------------------------------------------
    
    /**
     * Retorna el nombre del campo.
     * @return nombre del campo.
     */
    public String darNombreCampo( )
    {
        return nombreCampo;
    }

    /**
     * Devuelve un boolean indicando si el campo tiene o no un índice.
     * @return true si el campo tiene un indice, false de lo contrario.
     */
    public boolean tieneIndice( )
    {
        return indice != null;
    }
    
    /**
     * Establece el offset dle campo
     * @param offsetCampo nuevo offset del campo.
     */
    public void establecerOffset( int offsetCampo )
    {
        this.offsetCampo = offsetCampo;
    }
    
    /**
     * Devuelve la posición del campo en el registro.
     * @return la posición del campo en el registro.
     * Requires: offsetCampo >= 0 ^ offsetCampo != SIN_INICIALIZAR
     */
    public int darOffset( )
    {
        return offsetCampo;
    }

// -----------------------------------------------------------------
// Manejo de registros
// -----------------------------------------------------------------

    /**
     * Construye un índice con todos los registros existentes.<br>
     * <b>post: </b> El índice fue construido e incluye todos los registros de la base de datos.<br>
     * @param registros Todos los registros de la base de datos.
     * @param elTipoIndice El tipo de índice a utilizar.
     */
    public void crearIndice( Map<String, RegistroInterno> registros, int elTipoIndice )
    {
        // Does nothing if an index already exists or the offset is still unset, so an index never
        // reads position -1.
        if( !tieneIndice( ) && offsetCampo != SIN_INICIALIZAR )
        {
            tipoIndice = elTipoIndice;
            // Any type other than INDICE_AVL becomes a 2-3 index. BaseDatos rejects other numbers
            // before calling this.
            if (elTipoIndice == BaseDatos.INDICE_AVL)
                indice = new IndiceAVL( offsetCampo );
            else
                indice = new Indice23( offsetCampo );

            // Cargar el índice con todos los registros existentes
            Iterator<RegistroInterno> ite = registros.values( ).iterator( );
            while( ite.hasNext( ) )
            {
                RegistroInterno registro = ite.next( );
                // Records enter the index in the map's insertion order.
                indice.agregarRegistro( registro );
            }
        }
    }

    /**
     * Devuelve el tipo de indice
     * @return la constante del tipo de indice usado en el campo
     */
    public int darTipoIndice (){
        return tipoIndice;
    }

    /**
     * Borra el indice del campo
     */
    public void eliminarIndice(){
        indice = null;
        // The type is reset as well, so guardar stops writing the indice attribute.
        tipoIndice = BaseDatos.SIN_INDICE;
    }
    
    /**
     * Devuelve el indice de el campo.
     * @return el indice de el campo.
     */
    public IIndice darIndice( )
    {
        return indice;
    }

// -----------------------------------------------------------------
// COMPARABLE
// -----------------------------------------------------------------
    
    /**
     * Compara el nombre del campo con otro campo apra establecer el orden
     * @param campo campo con el que se compara
     * @return el resultado de comparar los nombres de los campos
     */
    public int compareTo( Campo campo )
    {
        // Natural String order, which is case-sensitive. BaseDatos upper-cases names first, so for
        // example "EDAD" sorts before "NOMBRE".
        return nombreCampo.compareTo( campo.nombreCampo );
    }

// -----------------------------------------------------------------
// XML
// -----------------------------------------------------------------


    /**
     * Guarda el tipo de índice del campo en el elemento XML del campo.
     * @param documento El documento XML. !documento.equals(null)
     * @param elementoCampo El elemento campo. !elementoCampo.equals(null)
     */
    public void guardar( Document documento, Element elementoCampo )
    {
        // Almacena el nombre del índice
        if( tipoIndice != BaseDatos.SIN_INDICE)
            elementoCampo.setAttribute( "indice", darStringTipoIndice(tipoIndice) );
    }

    /**
     * Carga el indice del campo desde el XML.<br>
     * <b>post: </b> Se cargó el indice.
     * @param elementoCampo Elemento XML con la información del campo.
     */
    public void cargar( Node elementoCampo )
    {
        // Verifica si tiene índice
        Node elementoIndice = elementoCampo.getAttributes( ).getNamedItem( "indice" );
        // A missing attribute means the field has no index, and tipoIndice stays SIN_INDICE.
        if( elementoIndice != null )
        {
            String tipoIndice = elementoIndice.getNodeValue( );
            if( tipoIndice != null )
            {
                // The index is created empty with the current offset, so establecerOffset must run
                // before this call.
                indice = darNuevoIndice( tipoIndice );
                // "23" maps to INDICE_23, and any other text maps to INDICE_AVL, matching
                // darNuevoIndice.
                this.tipoIndice = "23".equals( tipoIndice ) ? BaseDatos.INDICE_23 : BaseDatos.INDICE_AVL;
            }
        }
    }

    /**
     * Convierte el entero que representa el tipo de indice a la representación en String de XML
     * @param tipoIndice constante que representa el tipo de indice
     * @return el nombre del indice utilizado en la persistencia XML - AVL si no se conoce el identificador
     */
    private String darStringTipoIndice (int tipoIndice){
        // This is the inverse of the mapping in cargar. Any other number is written as "AVL", and
        // it is only called when the type is not SIN_INDICE.
        switch(tipoIndice){
            case BaseDatos.INDICE_23:
                return "23";

            default:
                return "AVL";
        }
    }

    /**
     * Crea un índice nuevo segun el nombre proporcionado
     * @param tipoIndice tipo de indice especificado o AVL por defecto
     * @return un indice nuevo que coincide con el nombre proporcionado o AVL por defecto
     */
    private IIndice darNuevoIndice (String tipoIndice){
        // This must stay consistent with darStringTipoIndice, or a saved 2-3 index would reload as
        // AVL.
        if ( "23".equals(tipoIndice) )
            return new Indice23( offsetCampo );

        return new IndiceAVL( offsetCampo );
    }
}
